/*
 * Holds an ordered list of SQL statements for an auction schema: users, auctions, bids,
 * categories, closed auctions and bids, access levels, permissions and comments. Alter statements
 * add column defaults, and insert statements seed two category rows and three access levels. main
 * sends the whole array as one batch to a database named testDb through SQLiteDBUtil and then
 * closes it. Every foreign key cascades on delete and on update, so removing a user row also
 * removes that user's auctions, bids, closed rows, permissions and comments.
 */
package galdeRia.ch28Jdbc;

import java.sql.SQLException;

/**
 * closed_auctions has no key to auction_details, and closed_bids has no key to auction_details, so
 * their rows stay when an auction is deleted. Only deleting the referenced user removes them.
 * closed_auctions also keeps prices and times as varchar, so values copied into it lose their
 * numeric and timestamp types. The two category seeds give explicit ids 0 and -1 and leave
 * parent_id null, which the self-referencing key allows. The access level inserts leave
 * permission_level to its serial column.
 */
public class CreateTables {

    /**
     * Statements run in array order, so each alter or insert must follow the create of its table,
     * and each create the create of every table its foreign keys reference.
     */
    private static String[] tables = {
            "create table user_details(user_id serial, username varchar(32) not null," +
                    "password varchar(32) not null,first_name varchar(32), last_name varchar(32), " +
                    "address_line1 varchar(64),address_line2 varchar(64), suburb varchar(32)," +
                    "state varchar(32),country varchar(32), post_code integer,mobile varchar(32)," +
                    "email varchar(256) not null,total_bought integer,total_sold integer," +
                    "dollars_bought integer,dollars_sold integer,rating numeric,created timestamp," +
                    "modified timestamp,status varchar(15))",
            "alter table user_details alter created set default current_timestamp",
            "alter table user_details alter total_bought set default 0",
            "alter table user_details alter dollars_sold set default 0",
            "alter table user_details alter dollars_bought set default 0",
            "alter table user_details alter total_sold set default 0",
            "alter table user_details alter rating set default 2.5",
            "create table auction_details(auction_id serial,name varchar(32),description text, seller_id integer," +
                    "current_price numeric,auction_close timestamp,auction_created timestamp,reserve numeric," +
                    "auction_status varchar(32),image_link text ,shipping text," +
                    "foreign key(seller_id) references user_details(user_id)" +
                    " on delete cascade on update cascade)",


            "alter table auction_details alter auction_created set default current_timestamp",
            "alter table auction_details alter auction_status set default 'disabled'",
            "alter table auction_details alter reserve set default '0.00'",
            "alter table auction_details alter current_price set default '0.00'",
            "create table bids ( bid_id serial, auction_id integer, max_price integer, user_id integer," +
                    "created timestamp, foreign key (auction_id) references auction_details(auction_id) " +
                    "on delete cascade on update cascade," +
                    "foreign key (user_id) references user_details(user_id) on delete cascade on update cascade" +

                    ")",
            "alter table bids alter created set default current_timestamp",
            "create TABLE category_details(cat_id serial primary key," +
                    "parent_id integer," +
                    "cat_name varchar(64)," +
                    "cat_desc text," +
                    "foreign key (parent_id) references category_details (cat_id) " +
                    "on delete cascade on update cascade)",

            "insert into category_details(cat_id,cat_name,cat_desc) values(0,'TOP LEVEL','TOP LEVEL CATEGORY')",
            "insert into category_details(cat_id,cat_name,cat_desc) values(-1,'TOP LEVEL PARENT','TOP LEVEL PARENT')",
            "create TABLE category_rel(auction_id integer,category_id integer ,primary key(auction_id,category_id) " +
                    ",foreign key (auction_id) references auction_details(auction_id) " +
                    "on delete cascade on update cascade, foreign key (category_id) references category_details(cat_id) " +
                    "on delete cascade on update cascade)",

            "create table closed_auctions(auction_id integer,name varchar(32),description text, seller_id integer," +
                    "current_price varchar(32),auction_close varchar(32),auction_created varchar(32),reserve varchar(32)," +
                    "auction_status varchar(32),image_link text," +
                    "foreign key(seller_id) references user_details(user_id) " +
                    "on delete cascade on update cascade)",

            "create table closed_bids ( bid_id integer, auction_id integer, max_price integer, user_id integer," +
                    "created timestamp," +
                    "foreign key (user_id) references user_details(user_id) on delete cascade on update cascade)",
            "alter table closed_bids alter created set default current_timestamp",
            "create table user_access_levels(permission_level serial,type varchar(32),description varchar(64))",
            "insert into user_access_levels(type,description) values('ADMINISTRATOR','ACCESS TO EVERYTHING')",
            "insert into user_access_levels(type,description) values('MARKETING','ACCESS TO LOGS AND GENERAL')",
            "insert into user_access_levels(type,description) values('GENERAL','ACCESS TO BIDDING,SELLING')",


            "create table user_permissions(user_id integer, user_group integer," +
                    "foreign key(user_id) references user_details(user_id) on delete cascade on update cascade," +
                    "foreign key(user_group) references user_access_levels(permission_level) " +
                    "on delete cascade on update cascade)",

            "create TABLE user_comments(user_id int," +
                    "comment text," +
                    "comment_type varchar(15)," +
                    "created timestamp," +
                    "foreign key (user_id) references user_details(user_id) on delete cascade on update cascade)",
            "alter table user_comments alter created set default current_timestamp;"

    };

    /**
     * Returns the static array itself, so a caller that writes into it changes what later callers
     * and main execute.
     */
    public static String[] getTables() {
        return tables;
    }

    /**
     * Opens the database, runs every statement in array order as one batch, then closes it.
     * Running it against a database that already holds these tables makes the create statements
     * fail on the existing names.
     */
    public static void main(String[] arg) throws SQLException,
            ClassNotFoundException {
        // name of database
        SQLiteDBUtil sqLiteDBUtil = new SQLiteDBUtil("testDb");

        // execute create commands

        sqLiteDBUtil.executeBatch(getTables());

        // Reached only if executeBatch returns normally; an exception from the batch leaves main
        // before this line.
        sqLiteDBUtil.close();

    }

}
