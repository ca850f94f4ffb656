/*
 * Tests CSVData, which turns a fund's holdings CSV into an Excel workbook, in three ways: main
 * saving the downloaded CSV; a workbook built from a page, with a cover sheet and one sheet per
 * holdings table; and a workbook built from a CSV held in memory. Pages are served once, before
 * all the tests.
 */
package com.ralravan.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import web.Pages;

class CSVDataTest {
	private static final String HOLDINGS = "https://advisors.vanguard.com/VGApp/iip/site/advisor/investments/portfoliodetails?fundId=0029&compositionTabBox=1#hold";

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@Test
	void mainSavesTheDownloadedHoldings() throws Exception {
		// main writes foo.csv into this directory, so it is created first; mkdirs leaves an
		// existing directory as it is.
		new File("/home/jdoe/attachments").mkdirs();
		CSVData.main(null);
		String csv = new String(Files.readAllBytes(new File("/home/jdoe/attachments/foo.csv").toPath()));
		assertTrue(csv.startsWith("Vanguard Wellington Fund,\nFund number,0029\n"), csv);
	}

	@Test
	void holdingsBecomeAWorkbookWithACoverAndASheetPerTable(@TempDir Path dir) throws Exception {
		// The workbook goes into a JUnit temporary directory, so each run starts without an
		// earlier file.
		File xlsx = dir.resolve("holdings.xlsx").toFile();
		new CSVData().getCSVData(HOLDINGS, xlsx.getPath());
		try (Workbook wb = WorkbookFactory.create(xlsx)) {
			// Three sheets: the cover, then one each for the stock and bond tables.
			assertEquals(3, wb.getNumberOfSheets());
			Sheet cover = wb.getSheet("Cover Sheet");
			assertEquals("Vanguard Wellington Fund", cover.getRow(0).getCell(0).getStringCellValue());
			assertEquals("2 stocks, 1 bond", cover.getRow(4).getCell(1).getStringCellValue());
			// The cover's only drawing shape is the logo.
			assertEquals(1, ((XSSFDrawing) cover.getDrawingPatriarch()).getShapes().size(), "logo");
			Sheet stocks = wb.getSheet("Stock holdings");
			assertEquals("Holding", stocks.getRow(0).getCell(0).getStringCellValue());
			assertEquals("JPMorgan Chase & Co.", stocks.getRow(2).getCell(0).getStringCellValue());
			// Split position 1 freezes the header row above the rows that scroll.
			assertEquals(1, stocks.getPaneInformation().getHorizontalSplitPosition());
			XSSFCellStyle header = (XSSFCellStyle) stocks.getRow(0).getCell(0).getCellStyle();
			assertEquals("FFB22234", header.getFillForegroundXSSFColor().getARGBHex());
			assertEquals("United States Treasury Note", wb.getSheet("Bond holdings").getRow(1).getCell(0).getStringCellValue());
		}
	}

	@Test
	void privateColumnsAreLeftOutAndPrefixedColumnsFormatted(@TempDir Path dir) throws Exception {
		// A fund name line, a fund number line, a blank line and a table title come before the
		// header. FUND_ID is expected to be dropped, and the T# and C# prefixes stripped from the
		// column names, so Updated lands in column 1.
		String csv = "Test Fund,\nFund number,0001\n\nHoldings\n"
				+ "Holding,FUND_ID,T#Updated,C#Amount\n"
				+ "Alpha,17,2020-01-02T15:30:00,1234.56\n"
				+ "Beta,18,,12.345\n";
		File xlsx = dir.resolve("private.xlsx").toFile();
		// generateExcel reads the CSV from a stream, so the test can give it bytes without any
		// download.
		new CSVData().generateExcel(new ByteArrayInputStream(csv.getBytes()), xlsx.getPath());
		try (Workbook wb = WorkbookFactory.create(xlsx)) {
			Sheet holdings = wb.getSheet("Holdings");
			assertEquals("Updated", holdings.getRow(0).getCell(1).getStringCellValue());
			assertEquals("Alpha", holdings.getRow(1).getCell(0).getStringCellValue());
			// an afternoon time, and the amount whole at the format's two decimals
			assertEquals("2020-01-02 15.30", holdings.getRow(1).getCell(1).getStringCellValue());
			assertEquals("1234.56", holdings.getRow(1).getCell(2).getStringCellValue());
			// an empty timestamp stays empty and the rest of the sheet is written
			assertEquals("", holdings.getRow(2).getCell(1).getStringCellValue());
			// 12.345 rounds to two decimals, giving 12.35.
			assertEquals("12.35", holdings.getRow(2).getCell(2).getStringCellValue());
			// one cell style for a prefixed column, however many rows
			assertEquals(holdings.getRow(1).getCell(1).getCellStyle().getIndex(), holdings.getRow(2).getCell(1).getCellStyle().getIndex());
		}
	}
}
