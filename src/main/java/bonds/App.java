package bonds;

import freemarker.template.DefaultObjectWrapper;
import freemarker.template.SimpleHash;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class App {
    private static final String BONDS_CSV_URL = "http://bonds.example/comput_1/peg/bonds/bonds.csv";

    /**
     * Keys are the rating text after the slash in the ratings column. Values are percentages, so
     * 0.16 for BBB becomes 0.0016 before use.
     */
    private Map<String, Double> defaultRatings = new HashMap<String, Double>() {{
        put("AAA", 0.00);
        put("AA+", 0.00);
        put("AA", 0.00);
        put("AA-", 0.02);
        put("A+", 0.03);
        put("A", 0.05);
        put("A-", 0.06);
        put("BBB+", 0.08);
        put("BBB", 0.16);
        put("BBB-", 0.28);
        put("BB+", 0.28);
        put("BB", 0.68);
        put("BB-", 0.89);
        put("B+", 1.53);
        put("B", 2.44);
        put("B-", 7.28);
        put("CCC", 9.97);
        put("CCC+", 9.97);
        put("CCC-", 9.97);
        put("CC", 22.67);
        put("CC+", 22.67);
        put("CC-", 22.67);
        put("C+", 22.67);
        put("C-", 22.67);
        put("C", 22.67);
    }};

    /**
     * @param args the command line arguments
     * @throws java.io.IOException
     */
    public static void main(String[] args) throws IOException {
        App app = new App();
        app.run();
    }

    private void run() throws IOException {
        List<Record> records = readCsv();
        createHtml(records);
    }

    /**
     * Read the data from bonds.csv
     */
    private List<Record> readCsv() throws IOException {
        List<Record> records = new ArrayList<>();
        String line = "";
        URL url = new URL(BONDS_CSV_URL);
        BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
        int i = 0;
        while ((line = br.readLine()) != null) {
            // The first line is the column header and is skipped.
            if (i++ == 0) {
                continue;
            }
            // Columns 0 to 12 are taken by position from this split, which skips commas inside
            // quotes. Payment months and notes are cut from the end of the line instead.
            String[] tokens = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

            /* The last token is usually the notes. But the notes may include , so we need to deal with the awkward cases
             * A,123,"BHCH 4.375 10/15/22 16,555,000",REAL ESTATE,NR/NR,NP,5.395,NP,4.375,10/15/22,1000,1000,1000,"APR,OCT","PARTY CTY RES AT $18.820"
             * A,123,GOODYEAR 7% due 2024 (Moodys rating: Baa3),AUTOMOTIVE,BBB-,NP,4.152,NP,7,03/15/24,1000,1000,2500,"MAR,SEP",
             */
            String notes = getLastToken(line);
            // Payment months sit just before the notes. Dropping the notes and their leading comma
            // leaves them as the last token. With empty notes, only the trailing comma is dropped.
            String paymentMonths = getPaymentMonths(line, line.length() - notes.length() - 1);
            // "NR/NR" looks up "NR", which is not in the table, so the estimate stays "N/A".
            Double defaultRating = defaultRatings.get(getDefaultRate(tokens[4]));
            String estYtw = "N/A";
            // A ytw that is no number, such as "NP", leaves the estimate "N/A" too.
            if (defaultRating != null && tokens[7].matches("-?[0-9]+(\\.[0-9]+)?")) {
                double ytw = Double.parseDouble(tokens[7]);
                // Example: BBB gives 0.16 / 100 = 0.0016, and a ytw of 5.0 gives 5.0 * 0.9984 =
                // 4.992, shown as "4.99".
                double expectedReturn = getExpectedReturn(defaultRating / 100, ytw);
                // Locale.US keeps a dot as the decimal separator.
                estYtw = String.format(Locale.US, "%.2f", expectedReturn);
            }

            records.add(new Record(tokens[0], tokens[1], tokens[2], tokens[3], tokens[4], tokens[5], tokens[6],
                tokens[7], tokens[8], getYYYYMMDD(tokens[9]), tokens[10], tokens[11], tokens[12],
                paymentMonths.replaceAll("\"", ""), notes.replaceAll("\"", ""), estYtw));
        }
        br.close();

        return records;
    }

    /**
     * Returns the text after the slash, e.g. "AA/BBB" gives "BBB"; a single rating without a slash,
     * such as "BBB-", is returned whole.
     */
    private String getDefaultRate(String ratings) {
        String[] tokens = ratings.split("/");
        return tokens[tokens.length - 1];
    }

    /**
     * convert 12/28/18 into 20181228
     */
    private String getYYYYMMDD(String s) {
        Date result = new Date();
        try {
            String dateFormat = "MM/dd/yy";
            result = new SimpleDateFormat(dateFormat).parse(s);
        } catch (ParseException e) {
            System.out.println(e);
        }
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(result);
        return new SimpleDateFormat("20yyMMdd").format(gc.getTime());
    }

    public void createHtml(List<Record> records) {
        try {
            /* Create a data model */
            SimpleHash root = new SimpleHash(new DefaultObjectWrapper());
            Template template = Templates.getBondsTemplate();
            String date = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US).format(new Date());
            root.put("date", date);
            root.put("records", records);
            /* Merge data model with template */
            File resultHtmlFile = new File("result.html");
            Writer out = new OutputStreamWriter(new FileOutputStream(resultHtmlFile));
            template.process(root, out);
            out.close();
            System.out.format("result.html has been created%n");
        } catch (IOException | TemplateException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the line ends in a quote, returns everything from the opening quote to the end, with both
     * quotes, so commas inside survive. Otherwise returns the text after the last comma, which is
     * empty when the line ends with a comma.
     */
    private String getLastToken(String line) {
        if (line.charAt(line.length() - 1) == '"') {
            line = line.substring(0, line.length() - 1);
            return line.substring(line.lastIndexOf("\"")) + "\"";
        }
        return line.substring(line.lastIndexOf(",") + 1);
    }

    /**
     * i is the index of the comma that precedes the notes.
     */
    private String getPaymentMonths(String line, int i) {
        String newLine = line.substring(0, i);
        return getLastToken(newLine);
    }

    private double getExpectedReturn(double defaultRate, double ytw) {
        return ytw * (1 - defaultRate);
    }

}
