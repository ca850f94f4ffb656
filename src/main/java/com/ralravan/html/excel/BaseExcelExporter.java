/*
 * Turns lists of CSV records into sheets of one XSSF workbook, adds an optional cover sheet, and
 * writes the workbook to a stream. createSheet takes the first record as the header keys and turns
 * private keys into "SKIP". It picks a CELL_FORMAT per key from the caller's map or from the first
 * record's values, writes a red header row, then hands each remaining record to processRow.
 * processRow can replace a key's format through a one-letter "X#" prefix, cached per letter in
 * prefixFormats, and raises row heights for long wrapped text. Each CELL_FORMAT wraps a
 * CellFormatter that writes one styled cell, and getProgress reads the rowCount and totalRowCount
 * that the sheet methods update.
 */
package com.ralravan.html.excel;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.csv.CSVRecord;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Every sheet, style and format object is created on the single workbook made in the constructor,
 * so export writes everything built through this instance.
 */
public class BaseExcelExporter {

  /**
   * Styles made once by initialize, each carrying one data format from the workbook's format
   * table.
   */
  private CellStyle styleTwoDecimals;
  private CellStyle styleNoDecimals;
  private CellStyle percentageStyle;
  private CellStyle currencyStyle;
  /**
   * Shared with DATE_FMT_A, whose CellFormatter writes its cells with this style.
   */
  private CellStyle dateStyle;
  private CellStyle wrappedText;

  /**
   * Created by initialize and handed out by getWorkbook; the format classes below receive this
   * same instance from the exporter's methods.
   */
  private Workbook workbook;
  // one format, and so one cell style, per "X#" letter in this workbook
  private final Map<Character, CELL_FORMAT> prefixFormats = new HashMap<>();

  /**
   * createSheet first uses this to count header cells; processArrayRecord then resets it and
   * counts data rows, which getProgress divides by totalRowCount.
   */
  private int rowCount;
  /**
   * Size of the list given to createSheet, counted before the header record is removed.
   */
  private int totalRowCount;

  /**
   * Used by createCell to turn Date values into day/month/year text cells.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
  /**
   * Classpath resource name for the cover sheet logo when no other name is given.
   */
  private static final String DEFAULT_LOGO = "ralravan.jpg";

  /**
   * Builds the workbook and its base styles, so the sheet methods and getWorkbook can be used
   * right after construction.
   */
  public BaseExcelExporter() {
    initialize();

  }

  /**
   * Cuts a key at its first colon, so "AMOUNT:Total amount" becomes "AMOUNT"; a key with no colon
   * comes back whole, while HEADER_RED shows the part after the colon instead.
   */
  private String stripLabel(String key) {
    int colon = key.indexOf(":");
    return (colon >= 0) ? key.substring(0, colon) : key;
  }

  /**
   * Chooses the writer by runtime type: a BigDecimal becomes a numeric cell, a Date becomes
   * day/month/year text, and anything else becomes its toString. A null value passes neither
   * isInstance test, so it becomes an empty text cell.
   */
  protected Cell createCell(CellStyle style, Row row, int index, Object value) {
    Cell newCell = null;
    if (BigDecimal.class.isInstance(value)) {
      newCell = createCellBigDecimal(style, row, index, (BigDecimal) value);
    } else if (Date.class.isInstance(value)) {
      newCell = createCellString(style, row, index,
          value != null ? DATE_FORMAT.format((Date) value) : "");
    } else {
      String label = (value != null) ? value.toString() : "";

      newCell = createCellString(style, row, index, label);
    }
    return newCell;
  }

  /**
   * Always writes a rich text cell, even when the label looks numeric; a null style leaves the
   * workbook's default style on the cell.
   */
  protected Cell createCellString(CellStyle style, Row row, int index, String label) {
    Cell cell = row.createCell(index);

    cell.setCellValue(new XSSFRichTextString(label));
    if (style != null) {
      cell.setCellStyle(style);
    }
    return cell;
  }

  /**
   * Stores the value as a double, so digits beyond double precision are dropped; a null value
   * leaves the cell blank but still applies the style.
   */
  protected Cell createCellBigDecimal(CellStyle style, Row row, int index, BigDecimal value) {
    Cell cell = row.createCell(index);

    if (value != null) {
      cell.setCellValue(value.doubleValue());
    }

    if (style != null) {
      cell.setCellStyle(style);
    }

    return cell;
  }

  /**
   * Rounds to two places half up, away from zero on a tie: 2.345 becomes 2.35 and -2.345 becomes
   * -2.35. A null value throws NullPointerException.
   */
  protected BigDecimal getRoundedValue(BigDecimal value) {
    return value.setScale(2, BigDecimal.ROUND_HALF_UP);
  }

  /**
   * Makes a new style on each call, centred with a solid RGB 178,34,52 fill and a bold white
   * 10-point font; HEADER_RED builds the same look for its own cells.
   */
  protected XSSFCellStyle createHeaderCellStyle() {
    XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
    style.setAlignment(CellStyle.ALIGN_CENTER);
    style.setFillForegroundColor(new XSSFColor(new Color(178, 34, 52)));
    style.setFillPattern(CellStyle.SOLID_FOREGROUND);

    XSSFFont font = (XSSFFont) workbook.createFont();
    font.setBoldweight(Font.BOLDWEIGHT_BOLD);
    font.setColor(IndexedColors.WHITE.getIndex());

    font.setFontHeightInPoints((short) 10);
    style.setFont(font);

    return style;
  }

  /**
   * Writes the whole workbook to out and closes the stream, so it belongs after all sheets are
   * built. A null stream writes nothing.
   */
  public void export(OutputStream out) throws IOException {
    completeExport(workbook, out);
  }

  /**
   * Writes, flushes and closes out, and rethrows an IOException from any of these to the caller.
   * The finally block closes the stream on every path and ignores any error from that close, so a
   * failed write still releases it.
   */
  protected void completeExport(Workbook workbook, OutputStream out) throws IOException {
    try {
      if (out != null) {
        workbook.write(out);
        out.flush();
        out.close();
      }
    } catch (IOException ioe) {
      throw ioe;
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (Throwable e) {
      }
    }

  }

  /**
   * Creates the XSSF workbook and registers its number, percent, currency and date formats plus a
   * wrap style; each getNumberDateFormat call also adds a new cell style to the workbook.
   */
  private void initialize() {
    workbook = new XSSFWorkbook();

    // register the number formats used by the cell formats up front
    getNumberDateFormat(workbook, "##0.#####0");
    getNumberDateFormat(workbook, "##0.###0");
    styleTwoDecimals = getNumberDateFormat(workbook, "###,##0.#0");
    styleNoDecimals = getNumberDateFormat(workbook, "###,##0");
    getNumberDateFormat(workbook, "###,##0.##0");

    percentageStyle = getNumberDateFormat(workbook, "#,00");
    currencyStyle = getCurrencyFormat(workbook, "#,#0 \u20AC");
    dateStyle = getNumberDateFormat(workbook, "dd/MM/yyyy");

    // Has wrapping turned on and no data format.
    wrappedText = workbook.createCellStyle();
    wrappedText.setWrapText(true);
  }

  /**
   * Returns the live workbook, so any changes a caller makes show up when export writes it.
   */
  public Workbook getWorkbook() {
    return workbook;
  }

  /**
   * Each call adds a new cell style. DataFormat.getFormat returns the existing index for a known
   * pattern and registers the pattern otherwise, so repeated patterns share one format entry.
   */
  protected CellStyle getNumberDateFormat(Workbook workbook, String format) {
    XSSFDataFormat dataFormat = (XSSFDataFormat) workbook.createDataFormat();

    CellStyle numberDateStyle = workbook.createCellStyle();
    numberDateStyle.setDataFormat(dataFormat.getFormat(format));
    return numberDateStyle;
  }

  /**
   * Works the same way as getNumberDateFormat and gives a new style on each call.
   */
  protected CellStyle getCurrencyFormat(Workbook workbook, String format) {
    XSSFDataFormat dataFormat = (XSSFDataFormat) workbook.createDataFormat();

    CellStyle currencyCellStyle = workbook.createCellStyle();
    currencyCellStyle.setDataFormat(dataFormat.getFormat(format));
    return currencyCellStyle;
  }

  /**
   * Uses DEFAULT_LOGO as the image.
   */
  public Sheet createCoverSheet(String label, String[][] options) {
    return this.createCoverSheet(label, options, DEFAULT_LOGO);
  }

  /**
   * Sheet names must be unique within the workbook; POI throws IllegalArgumentException on a
   * repeated name.
   */
  public Sheet getNewSheet(String label) {
    return workbook.createSheet(label);
  }

  /**
   * Builds a front sheet: option label/value pairs at the top, then the export date, four centred
   * title lines from row index 17 down, and the logo anchored at A18.
   */
  public Sheet createCoverSheet(String label, String[][] options, String logoImageFileName) {
    int rowIdx = 0;

    Sheet sheet = getNewSheet(label);
    // Moves the new sheet to the first position so it opens first.
    workbook.setSheetOrder(label, 0);

    CELL_FORMAT bold = new BOLD_TEXT(workbook);
    CELL_FORMAT plain = new PLAIN_TEXT(workbook);
    boolean makeSpace = true;

    int logoColumnIndex = 0;
    // Title lines go on rows 17, 19, 21 and 23, which is Excel row 18 and lower, the same place as
    // the image anchor.
    int logoRowIndex = 17;

    // Each option needs a label at [0] and a value at [1]; a shorter array throws
    // ArrayIndexOutOfBoundsException.
    if (options != null) {
      for (String[] option : options) {
        Row row = sheet.createRow(rowIdx++);
        bold.format(row, logoColumnIndex, option[0]);
        plain.format(row, logoColumnIndex + 1, option[1]);

        // Only the first option gets a blank row after it, and the flag then turns off. With two
        // options: row 0 holds the first, row 1 is blank, and row 2 holds the second.
        if (makeSpace) {
          row = sheet.createRow(rowIdx++);
          makeSpace = false;
        }
      }
    }

    // Leaves one blank row and writes the date on the next; in the two-option case the blank row
    // is row 3 and the date is on row 4.
    Row row = sheet.createRow(rowIdx++);
    row = sheet.createRow(rowIdx++);

    bold.format(row, logoColumnIndex, "Exported on:");
    // Uses today's date, formatted as day/month/year.
    Date datum = new Date();
    String datumString = new SimpleDateFormat("dd/MM/yyyy").format(datum);
    plain.format(row, logoColumnIndex + 1, datumString);

    // add logo and main text

    XSSFCellStyle style18pt = (XSSFCellStyle) workbook.createCellStyle();
    style18pt.setAlignment(CellStyle.ALIGN_CENTER);

    XSSFFont font18pt = (XSSFFont) workbook.createFont();
    font18pt.setBoldweight(Font.BOLDWEIGHT_BOLD);
    font18pt.setColor(new XSSFColor(new Color(178, 34, 52)));
    font18pt.setFontHeightInPoints((short) 18);

    style18pt.setFont(font18pt);

    XSSFCellStyle style24pt = (XSSFCellStyle) workbook.createCellStyle();
    XSSFFont font24pt = (XSSFFont) workbook.createFont();
    style24pt.setAlignment(CellStyle.ALIGN_CENTER);
    font24pt.setBoldweight(Font.BOLDWEIGHT_BOLD);
    font24pt.setFontHeightInPoints((short) 24);
    font24pt.setColor(new XSSFColor(new Color(178, 34, 52)));

    style24pt.setFont(font24pt);

    XSSFCellStyle style14pt = (XSSFCellStyle) workbook.createCellStyle();
    XSSFFont font14pt = (XSSFFont) workbook.createFont();
    style14pt.setAlignment(CellStyle.ALIGN_CENTER);
    font14pt.setBoldweight(Font.BOLDWEIGHT_BOLD);
    font14pt.setFontHeightInPoints((short) 14);
    font14pt.setColor(new XSSFColor(new Color(60, 59, 110)));

    style14pt.setFont(font14pt);

    // The row is made taller so the 24-point title fits.
    row = sheet.createRow(logoRowIndex);
    row.setHeightInPoints(28);

    // Column A of the title rows stays empty, so the text sits in column B.
    row.createCell(logoColumnIndex);
    createCell(style24pt, row, logoColumnIndex + 1, "exportdata.example Data Sheet");

    row = sheet.createRow(logoRowIndex + 2);
    row.setHeightInPoints(22);

    createCell(style18pt, row, logoColumnIndex + 1, "Sample Software, Inc.");

    row = sheet.createRow(logoRowIndex + 4);
    row.setHeightInPoints(18);

    createCell(style14pt, row, logoColumnIndex + 1, "Internet presence design");

    row = sheet.createRow(logoRowIndex + 6);
    row.setHeightInPoints(22);

    createCell(style18pt, row, logoColumnIndex + 1, "2017 (c)");

    // Sizing reads the current cell contents, so it comes after all text is written; only the
    // first three columns are sized.
    sheet.autoSizeColumn(0);
    sheet.autoSizeColumn(1);
    sheet.autoSizeColumn(2);

    try {
      // A null name falls back to the default logo.
      if (logoImageFileName == null) {
        logoImageFileName = DEFAULT_LOGO;
      }

      // Loads the image through the context class loader, which returns null for a missing
      // resource. Any exception from the image step is printed, and the sheet is still returned
      // without the picture.
      InputStream imgStream = Thread.currentThread().getContextClassLoader()
        .getResourceAsStream(logoImageFileName);

      new AddDimensionedImage().addImageToSheet("A18", sheet, sheet.createDrawingPatriarch(),
        imgStream, 6, 20.0d, 20.0d, 3);

    } catch (Exception e) {
      e.printStackTrace();
    }

    return sheet;
  }

  /**
   * Keeps the set's iteration order and uses each element's toString; a null element throws
   * NullPointerException.
   */
  protected String[] toStringArray(Set set) {
    ArrayList<String> array = new ArrayList<>(set.size());

    for (Object s : set) {
      array.add(s.toString());
    }
    return array.toArray(new String[] {});
  }

  /**
   * Does the same as the Set version, in the vector's index order.
   */
  protected String[] toStringArray(Vector set) {
    ArrayList<String> array = new ArrayList<>(set.size());

    for (Object s : set) {
      array.add(s.toString());
    }
    return array.toArray(new String[] {});
  }

  /**
   * Maps a format name to a new CELL_FORMAT on this workbook. Names must match exactly, case
   * included, and a null or unknown name gives PLAIN_TEXT. Each call creates new cell styles.
   */
  protected CELL_FORMAT decodeFormat(String requestedFormat) {
    CELL_FORMAT format = null;

    if ("NUMBER_5DECIMALS".equals(requestedFormat)) {
      format = new NUMBER_5DECIMALS(workbook);
    } else if ("NUMBER_4DECIMALS".equals(requestedFormat)) {
      format = new NUMBER_4DECIMALS(workbook);
    } else if ("NUMBER_2DECIMALS".equals(requestedFormat)) {
      format = new NUMBER_2DECIMALS(workbook);
    } else if ("NUMBER_3DECIMALS".equals(requestedFormat)) {
      format = new NUMBER_3DECIMALS(workbook);
    } else if ("PERCENTAGE".equals(requestedFormat)) {
      format = new PERCENTAGE(workbook);
    } else if ("PERCENTAGE_AS_TEXT".equals(requestedFormat)) {
      format = new PERCENTAGE_AS_TEXT(workbook);
    } else if ("EURO_CURRENCY".equals(requestedFormat)) {
      format = new EURO_CURRENCY(workbook);
    } else if ("INTEGER".equals(requestedFormat)) {
      format = new INTEGER(workbook);
    } else if ("SKIP".equals(requestedFormat)) {
      format = new SKIP(workbook);
    } else if ("BOLD_TEXT".equals(requestedFormat)) {
      format = new BOLD_TEXT(workbook);
    } else if ("WRAPPED_TEXT".equals(requestedFormat)) {
      format = new WRAPPED_TEXT(workbook);
    } else if ("SERVICE_DATE_ID".equals(requestedFormat)) {
      format = new SERVICE_DATE_ID(workbook);
    } else if ("HEADER_RED".equals(requestedFormat)) {
      format = new HEADER_RED(workbook);
    } else {
      format = new PLAIN_TEXT(workbook);
    }

    return format;
  }

  /**
   * Writes each record on its own row, starting at rowIdx, with the same keys and formats for all
   * of them, and logs the elapsed time every thousand rows.
   */
  protected void processArrayRecord(List<CSVRecord> data, Sheet sheet, int rowIdx, int cellIdx,
    List<String> keys, Map<String, CELL_FORMAT> cellFormats, List<Integer> fixedWidths) {
    // Reset so that getProgress counts from zero for this sheet.
    rowCount = 0;
    long start = System.currentTimeMillis();

    for (CSVRecord dataRow : data) {
      processRow(dataRow, sheet, rowIdx++, cellIdx, keys, cellFormats, fixedWidths);

      // Checked before the increment, so it logs after 0, 1000, 2000 and so on rows have been
      // written.
      if (rowCount % 1000 == 0) System.out.println("Rows to Excel: " + rowCount + " in "
          + (System.currentTimeMillis() - start) + "ms.");
      rowCount++;
    }

  }

  /**
   * Writes one record across row rowIdx, starting at column cellIdx, with one column per non-SKIP
   * key. The format comes from cellFormats unless the key has an "X#" prefix or no entry.
   * WRAPPED_TEXT columns get a fixed width and can make the row taller.
   */
  protected void processRow(CSVRecord data, Sheet sheet, int rowIdx, int cellIdx, List<String> keys,
    Map<String, CELL_FORMAT> cellFormats, List<Integer> fixedWidths) {

    // Reuses an existing row, so several calls can write into the same row.
    Row row = sheet.getRow(rowIdx);
    if (row == null) {
      row = sheet.createRow(rowIdx);
    }
    int c = cellIdx;
    // Tallest line count applied to this row so far; -1 means no wrap has been applied, so the
    // first long text always sets the height.
    int currentHeight = -1;
    // The starting height counts as one line's height. For example, 3 lines on a row 300 units
    // tall set the height to 900.
    short originalHeight = row.getHeight();

    Object v = null;

    if (data != null) {
      // Walks the values by position; keys must have at least as many entries as the record, or
      // keys.get throws IndexOutOfBoundsException.
      for (int k = 0; k < data.size(); k++) {

        // keys are matched to values by position; a private column's key is "SKIP", and it gets
        // no cell, as it gets no header.
        String key = stripLabel(keys.get(k));
        if ("SKIP".equals(key)) continue;

        v = data.get(k);
        // Looked up by the stripped key, the same form decodeCellFormats stored it under.
        CELL_FORMAT formatter = cellFormats.get(key);

        // The prefix test runs even when cellFormats had an entry, so an "X#" key always ends up
        // with its letter's format.
        if (formatter == null || (key != null && key.length() > 2 && key.charAt(1) == '#')) {
          if (key.length() > 2 && key.charAt(1) == '#') {
            // For "D#START" the letter is 'D' and the key becomes "START".
            char formatKey = key.charAt(0);
            key = key.substring(2);
            // A letter's format is built once per exporter and then reused for every column and
            // row with that letter, on every sheet, so each letter adds its styles only once.
            formatter = prefixFormats.get(formatKey);

            if (formatter == null) switch (formatKey) {
              case 'T':
                formatter = new TIMESTAMP(workbook);
                break;
              case 'D':
                formatter = new DATE(workbook);
                break;
              case 'W':
                formatter = new WRAPPED_TEXT(workbook);
                break;
              case 'S':
                formatter = new SERVICE_DATE_ID(workbook);
                break;
              case 'I':
                formatter = new NUMBER_5DECIMALS(workbook);
                break;
              case 'C':
                formatter = new NUMBER_2DECIMALS(workbook);
                break;
              case 'V':
                formatter = new INTEGER(workbook);
                break;
              case 'P':
                formatter = new PERCENTAGE_AS_TEXT(workbook);
                break;
              case 'E':
                formatter = new EURO_CURRENCY(workbook);
                break;
              default:
                formatter = new PLAIN_TEXT(workbook);
                break;
            }
            prefixFormats.put(formatKey, formatter);

          } else if ((key.toUpperCase().contains("_IOT") || key.toUpperCase().contains("_RATE"))
              && (v != null && Number.class.isAssignableFrom(v.getClass()))) {
            // Reached only when the key has no prefix and no entry. Numbers in _IOT or _RATE
            // columns get five decimals, other numbers get two, and the rest get plain text, each
            // as a new object for this cell.
            formatter = new NUMBER_5DECIMALS(workbook);
          } else if (v != null && Number.class.isAssignableFrom(v.getClass())) {
            formatter = new NUMBER_2DECIMALS(workbook);
          } else {
            formatter = new PLAIN_TEXT(workbook);
          }

        }

        // 20000 is in units of 1/256 of a character width, roughly 78 characters. Adding the
        // column to fixedWidths stops createSheet from auto-sizing it.
        if ("WRAPPED_TEXT".equals(formatter.getName())) {
          sheet.setColumnWidth(c, 20000);
          // This runs for every row, and the contains check keeps each column listed once.
          if (!fixedWidths.contains(c)) fixedWidths.add(c);

          // A null value is counted as the four-letter text "null", which never passes the
          // 80-character test.
          int valueLength = ("" + v).length();

          // Text of 80 characters or fewer keeps the row height unchanged.
          if (valueLength > 80) {

            int _lines = 0;

            // A newline at index 2 or later counts the text's own lines, taking the larger of the
            // line count and length/80: 3 lines in 400 characters give max(3, 5) = 5. A newline at
            // index 0 or 1 uses the chunk count below.
            if (("" + v).indexOf("\n") > 1) {
              String[] _x = ("" + v).split("\n");

              _lines = Math.max(_x.length, valueLength / 80);
            } else {
              // Counts 80-character chunks: 200 characters go to 120, then 40, so _lines ends at
              // 3, and 81 characters give 2.
              StringBuilder _x = new StringBuilder();
              String x = "" + v;
              _lines = 1;
              while (x.length() > 80) {
                if (_x.length() > 0) {
                  _x.append("\n");
                }
                _x.append(x.substring(0, 80));
                x = x.substring(80);
                _lines++;
              }
            }

            // The height only grows, so a later column with fewer lines keeps the taller row.
            if (_lines > currentHeight) {
              short height = (short) (_lines * originalHeight);

              row.setHeight(height);
              currentHeight = _lines;
            }
          }

        }

        // c advances only for written columns, so SKIP keys leave no gap and the cells line up
        // with the header.
        formatter.format(row, c++, v);
      }
    }
  }

  /**
   * Builds the key-to-format map from the caller's names, and otherwise from row0's value at the
   * same position. Keys that are equal after stripping share one entry, and the last one decoded
   * wins.
   */
  public Map<String, CELL_FORMAT> decodeCellFormats(List<String> keys,
    Map<String, String> cellFormatMap, CSVRecord row0) {
    // format cells
    Map<String, CELL_FORMAT> cellFormats = new HashMap<String, CELL_FORMAT>();
    for (int k = 0; k < keys.size(); k++) {
      String key = stripLabel(keys.get(k));
      {

        // The caller's map is keyed by the stripped key, so "AMOUNT:Total" is looked up as
        // "AMOUNT"; with a null map every format comes from the value test.
        String requestedFormat = (cellFormatMap != null) ? cellFormatMap.get(key.toString())
            : null;

        if (requestedFormat == null) {

          // Read by position, so row0 must have at least as many entries as keys.
          Object v = row0.get(k);
          // _IOT and _RATE columns are numbers with at least 5 decimals
          if ((key.toUpperCase().contains("_IOT") || key.toUpperCase().contains("_RATE"))
              && (v == null || Number.class.isAssignableFrom(v.getClass()))) {
            requestedFormat = "NUMBER_5DECIMALS";
          } else if (v != null && Number.class.isAssignableFrom(v.getClass())) {
            // default is uniformly at least 2 decimal numbers
            requestedFormat = "NUMBER_2DECIMALS";
          } else {
            requestedFormat = "PLAIN_TEXT";
          }

        }

        // An unknown name from the caller's map becomes PLAIN_TEXT through decodeFormat.
        CELL_FORMAT format = decodeFormat(requestedFormat);
        cellFormats.put(key.toString(), format);
      }

    }
    return cellFormats;
  }

  /**
   * Returns exactly one key per header entry, in order, so key positions match the positions of
   * values in the data records.
   */
  protected List<String> filterPrivateKeys(CSVRecord _keys) {

    List<String> keys = new ArrayList<>();
    for (String key : _keys) {
      // Columns whose name ends in "_ID" in any case, plus those named exactly "VTADIG" or
      // "LEVEL_NO", become "SKIP", so the keys keep the data's positions. matches() needs the whole
      // name to match and is case-sensitive.
      keys.add(!key.toUpperCase().endsWith("_ID") && !key.matches("(VTADIG|LEVEL_NO)") ? key : "SKIP");
    }

    return keys;
  }

  /**
   * Takes the first record out of the caller's list as the header, so the list is changed. A null
   * or empty list gives a sheet with no rows at all.
   */
  public Sheet createSheet(List<CSVRecord> list, String title, HashMap<String, String> cellFormatMap,
    CSVRecord csvRecord) {
    Sheet sheet = getNewSheet(title);

    if (list != null && list.size() >= 1) {
      // Counted before the header is removed: 101 records give 101 here but only 100 data rows.
      totalRowCount = list.size();
      CSVRecord row0 = list.remove(0);
      List<String> keys = filterPrivateKeys(row0);
      Map<String, CELL_FORMAT> cellFormats = decodeCellFormats(keys, cellFormatMap, row0);

      // Here rowCount is the header column index; processArrayRecord resets it before writing data
      // rows.
      rowCount = 0;
      Row row = sheet.createRow(0);
      HEADER_RED headerStyle = new HEADER_RED(workbook);

      for (String key : keys) {
        if (!"SKIP".equals(key)) {
          // Drops an "X#" prefix; HEADER_RED then shows the text after a colon, or a label built
          // by makeLabel.
          headerStyle.format(row, rowCount++,
            key != null && key.length() > 2 && key.charAt(1) == '#' ? key.substring(2) : key);
        }
      }
      // processRow adds the WRAPPED_TEXT columns to this list.
      List<Integer> fixedWidths = new ArrayList<Integer>(2);

      // Data starts on row 1, under the header, at column 0.
      processArrayRecord(list, sheet, 1, 0, keys, cellFormats, fixedWidths);

      // Indexes run up to keys.size(), which counts SKIP keys too, so every written column is
      // covered.
      for (int i = 0; i < keys.size(); i++) {
        if (!fixedWidths.contains(i)) {
          sheet.autoSizeColumn(i);

        }
      }
      // Freezes the header row so it stays in view while scrolling.
      sheet.createFreezePane(0, 1, 0, 1);

      return sheet;

    }

    return sheet;
  }

  /**
   * Scale 6 rounds values half up to six places before writing, so 1.23456789 is stored as
   * 1.234568; the pattern shows one to six decimals.
   */
  public final class NUMBER_5DECIMALS extends CELL_FORMAT {

    public NUMBER_5DECIMALS(Workbook workbook) {
      name = "NUMBER_5DECIMALS";
      _workbook = workbook;
      formatter = new CellFormatter(getNumberDateFormat(workbook, "##0.#####0"), 6);
    }

  }

  /**
   * Scale 4 rounds 1.234567 to 1.2346; the pattern shows one to four decimals.
   */
  public final class NUMBER_4DECIMALS extends CELL_FORMAT {

    public NUMBER_4DECIMALS(Workbook workbook) {
      name = "NUMBER_4DECIMALS";
      _workbook = workbook;
      formatter = new CellFormatter(getNumberDateFormat(workbook, "##0.###0"), 4);
    }

  }

  /**
   * Scale 2 rounds half up to two places; the pattern groups thousands and shows one or two
   * decimals, so 1234.5 shows as 1,234.5.
   */
  public final class NUMBER_2DECIMALS extends CELL_FORMAT {

    public NUMBER_2DECIMALS(Workbook workbook) {
      name = "NUMBER_2DECIMALS";
      _workbook = workbook;
      formatter = new CellFormatter(getNumberDateFormat(workbook, "###,##0.#0"), 2);
    }

  }

  /**
   * Scale 3 rounds to three places; the pattern groups thousands and shows one to three decimals.
   */
  public final class NUMBER_3DECIMALS extends CELL_FORMAT {

    public NUMBER_3DECIMALS(Workbook workbook) {
      name = "NUMBER_3DECIMALS";
      _workbook = workbook;
      formatter = new CellFormatter(getNumberDateFormat(workbook, "###,##0.##0"), 3);
    }

  }

  /**
   * Scale 0 makes CellFormatter write longValue, which drops the fraction toward zero: 12.7
   * becomes 12 and -12.7 becomes -12.
   */
  public final class INTEGER extends CELL_FORMAT {

    public INTEGER(Workbook workbook) {
      name = "INTEGER";
      _workbook = workbook;
      formatter = new CellFormatter(getFormat(workbook, "###,##0"), 0);
    }

  }

  /**
   * Cells get the rounded number with this pattern and no sign; only asString adds " %" to
   * non-empty text.
   */
  public final class PERCENTAGE extends CELL_FORMAT {

    public PERCENTAGE(Workbook workbook) {
      name = "PERCENTAGE";
      _workbook = workbook;
      formatter = new CellFormatter(getNumberDateFormat(workbook, "#,00"), 2);
    }

    @Override
    public String asString(Object value) {
      String v = super.asString(value);
      return v != null && v.length() > 0 ? (v + " %") : v;
    }

  };

  /**
   * asString takes text of ten or more characters, parses the first ten as year-month-day, and
   * rewrites them as day, short month name and two-digit year. Shorter text, or a failed parse,
   * comes back unchanged.
   */
  public final class DATE_FMT_A extends CELL_FORMAT {

    private final SimpleDateFormat DATE_FMT_IN = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat DATE_FMT_OUT = new SimpleDateFormat("dd-MMM-yy");

    public DATE_FMT_A(Workbook workbook) {
      _workbook = workbook;
      name = "DATE_FMT_A";

      // Scale -1 means any BigDecimal reaching this formatter is written as its whole-number part.
      formatter = new CellFormatter(dateStyle, -1);
    }

    @Override
    public String asString(Object value) {
      String v = super.asString(value);
      if (v != null && v.length() > 9) {
        try {
          Date d = DATE_FMT_IN.parse(v.substring(0, 10));

          if (d != null) v = DATE_FMT_OUT.format(d);
        } catch (Exception e) {
          // ignoring it
        }
      }
      return v;
    }
  }

  /**
   * format writes strings through its CellFormatter, and BigDecimals as right-aligned text rounded
   * to two places with " %", so 12.345 becomes "12.35 %". Other types, null included, produce no
   * cell.
   */
  public final class PERCENTAGE_AS_TEXT extends CELL_FORMAT {

    public PERCENTAGE_AS_TEXT(Workbook workbook) {
      _workbook = workbook;
      name = "PERCENTAGE_AS_TEXT";

      CellStyle _cellStyle = getNumberDateFormat(workbook, "#,00");
      _cellStyle.setAlignment(CellStyle.ALIGN_RIGHT);

      formatter = new CellFormatter(_cellStyle, 2);
    }

    @Override
    public void format(Row row, int index, Object value) {
      if (String.class.isInstance(value)) {
        // With scale 2, numeric text is rounded too: "12.345" is written as "12.35", without a
        // percent sign.
        formatter.format(row, index, (String) value);
      } else if (BigDecimal.class.isInstance(value)) {
        Cell cell = row.createCell(index);
        String v = ((BigDecimal) value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        cell.setCellValue(_workbook.getCreationHelper().createRichTextString(v + " %"));
        // Each BigDecimal cell gets its own new right-aligned style, which has no data format.
        CellStyle style = _workbook.createCellStyle();
        style.setAlignment(CellStyle.ALIGN_RIGHT);
        cell.setCellStyle(style);
      }
    }

    /**
     * Appends " %" only to non-empty text.
     */
    public String asString(Object value) {
      String v = super.asString(value);
      return v != null && v.length() > 0 ? (v + " %") : v;
    }
  }

  /**
   * Scale 2 with a pattern that ends in the euro sign.
   */
  public final class EURO_CURRENCY extends CELL_FORMAT {

    public EURO_CURRENCY(Workbook workbook) {
      _workbook = workbook;
      name = "EURO_CURRENCY";

      formatter = new CellFormatter(getFormat(workbook, "#,#0 \u20AC"), 2);
    }

    @Override
    public String asString(Object value) {
      return super.asString(value);
    }
  }

  /**
   * The SkipCellFormatter's methods are empty, so a column given this format keeps its position
   * but gets no cell.
   */
  public final class SKIP extends CELL_FORMAT {

    public SKIP(Workbook workbook) {
      name = "SKIP";
      _workbook = workbook;
      formatter = new SkipCellFormatter(null, 0);
    }

  };

  /**
   * Turns every value into its toString text, so numbers are stored as text. With scale -1 numeric
   * text is never rounded, and null becomes empty text.
   */
  public final class PLAIN_TEXT extends CELL_FORMAT {

    public PLAIN_TEXT(Workbook workbook) {
      name = "PLAIN_TEXT";
      _workbook = workbook;
      formatter = new CellFormatter(getFormat(workbook, "###,##0.##"), -1) {
        public void format(Row row, int index, Object value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

        public void format(Row row, int index, BigDecimal value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

      };
    }
  };

  /**
   * Bold font and no data format; values are written as text. createCoverSheet uses it for the
   * option and date labels.
   */
  public final class BOLD_TEXT extends CELL_FORMAT {

    public BOLD_TEXT(Workbook workbook) {
      _workbook = workbook;
      name = "BOLD_TEXT";

      CellStyle style = workbook.createCellStyle();

      Font font = workbook.createFont();
      font.setBoldweight(Font.BOLDWEIGHT_BOLD);
      style.setFont(font);

      formatter = new CellFormatter(style, -1) {
        public void format(Row row, int index, Object value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

        public void format(Row row, int index, BigDecimal value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

      };
    }

  }

  /**
   * Writes values as text through _format, with a new style that has no data format.
   */
  public final class SERVICE_DATE_ID extends CELL_FORMAT {

    /**
     * Sets no formatter or workbook, so only _format is usable on an object built this way.
     */
    public SERVICE_DATE_ID() {
      name = "SERVICE_DATE_ID";
    }

    public SERVICE_DATE_ID(Workbook workbook) {
      _workbook = workbook;
      name = "SERVICE_DATE_ID";

      CellStyle style = workbook.createCellStyle();

      formatter = new CellFormatter(style, -1) {
        @Override
        public void format(Row row, int index, String value) {
          super.format(row, index, SERVICE_DATE_ID.this._format(value));
        }

        @Override
        public void format(Row row, int index, Object value) {
          super.format(row, index,
            (String) (value != null ? SERVICE_DATE_ID.this._format(value.toString()) : value));
        }

        @Override
        public void format(Row row, int index, BigDecimal value) {
          super.format(row, index,
            (String) (value != null ? SERVICE_DATE_ID.this._format(value.toString()) : value));
        }

      };
    }

    /**
     * Inserts a slash after the fourth character of text longer than five characters, so "123456"
     * becomes "1234/56". Null, or text of five characters or fewer, comes back unchanged.
     */
    public String _format(String serviceDateId) {
      if (serviceDateId != null && serviceDateId.length() > 5) {
        return serviceDateId.substring(0, 4) + '/' + serviceDateId.substring(4);
      } else {
        return serviceDateId;
      }
    }
  }

  /**
   * Wrap-on style, with every value written as text; processRow gives columns with this format
   * their width and row height.
   */
  public final class WRAPPED_TEXT extends CELL_FORMAT {

    public WRAPPED_TEXT(Workbook workbook) {
      _workbook = workbook;
      name = "WRAPPED_TEXT";

      CellStyle style = workbook.createCellStyle();
      style.setWrapText(true);
      formatter = new CellFormatter(style, -1) {
        public void format(Row row, int index, Object value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

        public void format(Row row, int index, BigDecimal value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

      };
    }

  }

  /**
   * Shared by every DATE object this exporter creates.
   */
  private DateFormat REPORT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * CELL_FORMAT.format sends strings to the String overload, which writes them as they are. The
   * Object overload below turns a Date into yyyy-MM-dd text and is used only when the formatter is
   * called directly.
   */
  public final class DATE extends CELL_FORMAT {

    public DATE(Workbook workbook) {
      _workbook = workbook;
      name = "DATE";

      CellStyle style = workbook.createCellStyle();

      formatter = new CellFormatter(style, -1) {

        @Override
        public void format(Row row, int index, Object value) {
          // toString runs first, so a null value throws NullPointerException here.
          String s = value.toString();
          super.format(row, index, Date.class.isInstance(value)
              ? REPORT_DATE_FORMAT.format((Date) value)
              : s);
        }

        public void format(Row row, int index, BigDecimal value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

      };
    }

  }

  /**
   * Hours and minutes are separated by a dot; shared by every TIMESTAMP object this exporter
   * creates.
   */
  private DateFormat REPORT_TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH.mm");

  /**
   * String values, which is what CSV records hold, are parsed as xsd:dateTime and rewritten as
   * yyyy-MM-dd HH.mm in the JVM's default time zone.
   */
  public final class TIMESTAMP extends CELL_FORMAT {

    public TIMESTAMP(Workbook workbook) {
      _workbook = workbook;
      name = "TIMESTAMP";

      CellStyle style = workbook.createCellStyle();

      formatter = new CellFormatter(style, -1) {

        @Override
        public void format(Row row, int index, String value) {
          // An xsd:dateTime value is written in the report format; other text, which
          // DatatypeConverter.parseDate rejects with IllegalArgumentException, is written as it is.
          String text = value;
          try {
            text = value != null
                ? REPORT_TIMESTAMP_FORMAT.format(DatatypeConverter.parseDate(value.toString()).getTime())
                : value;
          } catch (IllegalArgumentException e) {
          }
          super.format(row, index, text);
        }

        @Override
        public void format(Row row, int index, Object value) {

          // Timestamp extends Date, so a Timestamp goes through the Date branch.
          String s = value.toString();
          super.format(row, index,
            Date.class.isInstance(value) ? REPORT_TIMESTAMP_FORMAT.format((Date) value)
                : Timestamp.class.isInstance(value) ? REPORT_TIMESTAMP_FORMAT
                  .format((Timestamp) value)
                  : s);
        }

        public void format(Row row, int index, BigDecimal value) {
          super.format(row, index, (String) (value != null ? value.toString() : value));
        }

      };
    }

  }

  /**
   * Wraps a formatter the caller supplies; name and workbook stay null, so getName returns null.
   */
  public final class CUSTOM_FORMAT extends CELL_FORMAT {

    public CUSTOM_FORMAT(SkipCellFormatter formatter) {
      this.formatter = formatter;
    }
  }

  /**
   * Header cells with a centred RGB 178,34,52 fill and bold white 10-point text. "AMT:Amount due"
   * shows "Amount due"; a key with no label after a colon goes through makeLabel.
   */
  public final class HEADER_RED extends CELL_FORMAT {

    public HEADER_RED(Workbook workbook) {
      _workbook = workbook;
      name = "HEADER_RED";

      XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
      style.setAlignment(CellStyle.ALIGN_CENTER);
      style.setFillForegroundColor(new XSSFColor(new Color(178, 34, 52)));
      style.setFillPattern(CellStyle.SOLID_FOREGROUND);

      XSSFFont font = (XSSFFont) workbook.createFont();
      font.setBoldweight(Font.BOLDWEIGHT_BOLD);
      font.setColor(IndexedColors.WHITE.getIndex());

      font.setFontHeightInPoints((short) 10);
      style.setFont(font);
      formatter = new CellFormatter(style, -1, workbook) {
        @Override
        public void format(Row row, int index, String value) {
          Cell cell = row.createCell(index);

          String textValue = (value != null) ? value : "";

          int idx = textValue.indexOf(":");

          // A colon at index 0 does not count, and the whole text goes to makeLabel.
          if (idx > 0 && textValue.length() > idx) {
            textValue = textValue.substring(idx + 1);
          } else {
            textValue = makeLabel(textValue);
          }
          cell.setCellValue(_workbook.getCreationHelper().createRichTextString(textValue));

          if (this.style != null) {
            cell.setCellStyle(this.style);
          }
        }
      };
    }
  }

  /**
   * Pairs a name, a formatter and the workbook, which each subclass constructor sets; format sends
   * each value to the formatter's typed overloads.
   */
  public abstract class CELL_FORMAT {
    protected SkipCellFormatter formatter;
    protected Workbook _workbook;
    protected String name;

    public String getName() {
      return name;
    }

    /**
     * Works like getNumberDateFormat through the plain DataFormat interface; each call adds a cell
     * style.
     */
    protected CellStyle getFormat(Workbook workbook, String format) {
      DataFormat dataFormat = workbook.createDataFormat();

      CellStyle style = workbook.createCellStyle();
      style.setDataFormat(dataFormat.getFormat(format));
      return style;
    }

    /**
     * Double, Integer and Long are turned into BigDecimal first; a Double goes through new
     * BigDecimal(double), so 0.1 keeps its full binary value until the formatter rounds it. Any
     * other type, a Date or null included, is written as empty text.
     */
    public void format(Row row, int index, Object value) {
      if (String.class.isInstance(value)) {
        formatter.format(row, index, (String) value);
      } else if (BigDecimal.class.isInstance(value)) {
        formatter.format(row, index, (BigDecimal) value);
      } else if (Double.class.isInstance(value)) {
        formatter.format(row, index, new BigDecimal(((Double) value).doubleValue()));
      } else if (Integer.class.isInstance(value)) {
        formatter.format(row, index, new BigDecimal(((Integer) value).intValue()));
      } else if (Long.class.isInstance(value)) {
        formatter.format(row, index, new BigDecimal(((Long) value).longValue()));
      } else {
        formatter.format(row, index, "");
      }

    }

    /**
     * Returns a string unchanged and any other value as its toString, with null as empty text;
     * subclasses add suffixes on top of this.
     */
    public String asString(Object value) {
      if (String.class.isInstance(value)) {
        return (String) value;
      } else if (BigDecimal.class.isInstance(value)) {
        ((BigDecimal) value).setScale(formatter.scale, BigDecimal.ROUND_HALF_UP).toPlainString();
      }

      return (value != null) ? value.toString() : "";
    }

  }

  /**
   * Writes one cell per call at the given index and applies its style; scale controls rounding for
   * both numbers and numeric text.
   */
  public class CellFormatter extends SkipCellFormatter {
    protected Workbook _workbook;

    public CellFormatter(CellStyle style, int scale) {
      super(style, scale);
    }

    /**
     * Only this constructor stores _workbook, which HEADER_RED's override uses for its rich text.
     */
    public CellFormatter(XSSFCellStyle style, int scale, Workbook workbook) {
      super(style, scale);
      this._workbook = workbook;
    }

    public void setWorkbook(Workbook workbook) {
      _workbook = workbook;
    }

    /**
     * Turns Double, Integer and Long into BigDecimal and sends other non-null values as text; a
     * null value creates no cell.
     */
    public void format(Row row, int index, Object value) {
      if (Double.class.isInstance(value)) {
        format(row, index, new BigDecimal(((Double) value).doubleValue()));
      } else if (Integer.class.isInstance(value)) {
        format(row, index, new BigDecimal(((Integer) value).intValue()));
      } else if (Long.class.isInstance(value)) {
        format(row, index, new BigDecimal(((Long) value).longValue()));
      } else if (value != null) {
        format(row, index, value.toString());
      }
    }

    /**
     * A scale below 1 writes longValue and drops the fraction, so 12.7 becomes 12. Otherwise the
     * value is rounded half up: 1.234 at scale 2 becomes 1.23 and 1.235 becomes 1.24. A null value
     * writes 0.
     */
    public void format(Row row, int index, BigDecimal value) {
      Cell cell = row.createCell(index);
      if (scale < 1) {
        cell.setCellValue((value != null) ? value.longValue() : 0d);
      } else {
        cell.setCellValue(
          (value != null) ? value.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue() : 0d);
      }

      // Any exception from applying the style is discarded; the value stays written.
      try {
        cell.setCellStyle(style);
      } catch (Exception e) {
      }
    }

    /**
     * The result is always stored as a text cell. Text such as ".5" or "1e5" does not match the
     * pattern and is written unchanged.
     */
    public void format(Row row, int index, String value) {
      Cell cell = row.createCell(index);

      String textValue = (value != null) ? value : "";

      // A number given as text is rounded HALF_UP at the scale, so "12.345" at scale 2 becomes
      // "12.35"; other text is written whole.
      if (scale > 0 && textValue.matches("-?[0-9]+(\\.[0-9]+)?")) {
        textValue = new BigDecimal(textValue).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
      }
      // Uses the exporter's workbook field rather than _workbook, so formatters built without a
      // workbook can still write.
      cell.setCellValue(workbook.getCreationHelper().createRichTextString(textValue));
      if (style != null) {
        cell.setCellStyle(style);
      }
    }
  }

  /**
   * Holds the style and the scale, which defaults to -1 when only a style is given. Its write
   * methods do nothing, so formatting through this class directly, as SKIP does, writes no cell.
   */
  public class SkipCellFormatter {
    protected CellStyle style;
    protected int scale = -1;

    public SkipCellFormatter(CellStyle style) {
      this.style = style;
    }

    public SkipCellFormatter(CellStyle style, int scale) {
      this.style = style;
      this.scale = scale;
    }

    public void format(Row row, int index, BigDecimal value) {

    }

    public void format(Row row, int index, String value) {
    }

    public CellStyle getStyle() {
      return style;
    }
  }

  /**
   * Overrides the index, triplet and hex string getters to return its constants; the triplet
   * matches the RGB of the cover sheet's 14-point font.
   */
  public static final class ROAMSTAR_BLUE extends XSSFColor {
    public static final short index = 145;
    public static final short[] triplet = new short[] {60, 59, 110};
    public static final String hexString = "60:59:110";

    public short getIndex() {
      return index;
    }

    public short[] getTriplet() {
      return triplet;
    }

    public String getHexString() {
      return hexString;
    }
  }

  /**
   * Overrides the same getters; its triplet matches the RGB of the header fill and the cover sheet
   * titles.
   */
  public static final class ROAMSTAR_RED extends XSSFColor {
    public static final short index = 146;
    public static final short[] triplet = new short[] {178, 34, 52};
    public static final String hexString = "178:34:52";

    public short getIndex() {
      return index;
    }

    public short[] getTriplet() {
      return triplet;
    }

    public String getHexString() {
      return hexString;
    }
  }

  /**
   * Holds a column's title, key and format name; the constructor leaves format unset.
   */
  public class ExportCellDescriptor {

    public String title;
    public String key;
    public String formatName;
    public CELL_FORMAT format;

    public ExportCellDescriptor(String title, String key, String formatName) {
      this.title = title;
      this.key = key;
      this.formatName = formatName;
    }

  }

  /**
   * Subclasses supply addFormat, which format applies to the style of each existing cell in a row.
   */
  public static abstract class RowFormatter {

    public abstract void addFormat(CellStyle style, Workbook wb);

    /**
     * getLastCellNum is one past the last cell index, and -1 for an empty row, so an empty row
     * runs no iterations. A style shared by several cells is changed for all of them.
     */
    public void format(Workbook wb, Row row)

    { // get a style for every cell

      for (int i = 0; i < row.getLastCellNum(); i++) {
        if (row != null && row.getCell(i) != null) {
          CellStyle style = row.getCell(i).getCellStyle();

          if (style == null) {
            style = wb.createCellStyle();

            row.getCell(i).setCellStyle(style);
          }
          addFormat(style, wb);
        }
      }
    }

  }

  /**
   * Percent of data rows written, rounded down: 100 rows out of 101 records gives 100*100/101 =
   * 99. It is 0 before any createSheet call, and 100 * rowCount stays within int range up to
   * 21,474,836 rows.
   */
  public int getProgress() {
    int v = (totalRowCount > 0) ? ((100 * rowCount) / totalRowCount) : 0;
    System.out.println("Excel  progress = " + v + "%");

    return v;
  }

  /**
   * Text with a space after index 0 comes back as is. Otherwise a trailing _DESCR suffix is
   * dropped, the rest is split on underscores, and each part of two or more characters is
   * capitalised, except TADIG, which stays upper case: "TOTAL_AMOUNT_DESCR" becomes "Total
   * Amount". One-character parts stay as they are, and null gives empty text.
   */
  private String makeLabel(String label) {
    StringBuilder sb = new StringBuilder();
    if (label != null) {
      if (label.indexOf(' ') > 0) {
        return label;
      }

      String[] parts = label.replaceAll("_DESCR[A-Z]*$", "").split("_");

      for (String part : parts) {
        if (sb.length() > 0) sb.append(" ");
        if (part.length() > 1) {
          if ("TADIG".equalsIgnoreCase(part)) {
            sb.append("TADIG");
          } else {
            sb.append(part.substring(0, 1).toUpperCase());
            sb.append(part.substring(1).toLowerCase());
          }
        } else {
          sb.append(part);
        }
      }
    }
    return sb.toString();
  }

}
