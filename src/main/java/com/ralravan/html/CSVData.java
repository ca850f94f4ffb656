/*
 * Downloads a holdings CSV by loading a web page in a headless HtmlUnit browser and clicking the
 * element with a fixed id. The CSV is then either saved as raw text or split into a cover sheet
 * and named sheets for a spreadsheet export. getCsv and getCSVData repeat the same page-fetch
 * steps. getCSVData streams the response into generateExcel, which groups the records and hands
 * them to BaseExcelExporter before writing the file.
 */
package com.ralravan.html;

import com.ralravan.html.excel.BaseExcelExporter;
import com.gargoylesoftware.htmlunit.FailingHttpStatusCodeException;
import com.gargoylesoftware.htmlunit.IncorrectnessListener;
import com.gargoylesoftware.htmlunit.ScriptException;
import com.gargoylesoftware.htmlunit.UnexpectedPage;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebResponse;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.javascript.JavaScriptErrorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.logging.LogFactory;
import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;
import org.w3c.css.sac.ErrorHandler;

public class CSVData {
	/**
	 * Its name keeps it from being a JVM entry point; it runs the streaming path and prints any
	 * exception, so the trailing print still runs.
	 */
	public static void main1(String[] args) {
		String url = "https://advisors.vanguard.com/VGApp/iip/site/advisor/investments/portfoliodetails?fundId=0923&compositionTabBox=1#hold";
		String fileName = "/home/jdoe/attachments/foo.csv";
		try {
			System.out.println(url);
			(new CSVData()).getCSVData(url, fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(url);
	}

	/**
	 * Returns the body of the download click as one string; the no-op listeners below drop script,
	 * CSS and markup complaints so pages with broken scripts still load.
	 */
	public static String getCsv(String url) throws IOException {
		WebClient webClient = new WebClient();

		webClient.getOptions().setJavaScriptEnabled(true);
		webClient.getOptions().setThrowExceptionOnScriptError(false);
		webClient.setJavaScriptErrorListener(new JavaScriptErrorListener() {
			@Override
			public void timeoutError(HtmlPage page, long allowedTime, long executionTime) {}
			@Override
			public void scriptException(HtmlPage page, ScriptException scriptException) {}
			public void malformedScriptURL(HtmlPage page, String url, MalformedURLException malformedURLException) {}
			public void loadScriptError(final HtmlPage page, final java.net.URL scriptUrl,
					final Exception exception) {}
		});
		webClient.setCssErrorHandler(new ErrorHandler() {
			public void warning(CSSParseException exception) throws CSSException {}
			public void fatalError(CSSParseException exception) throws CSSException {}
			public void error(CSSParseException exception) throws CSSException {}
		});
		webClient.setIncorrectnessListener(new IncorrectnessListener() {
			public void notify(String arg0, Object arg1) {}
		});
		HtmlPage page = webClient.getPage(url);
		// HtmlUnit throws here if no element on the page has this id.
		HtmlElement buttonLink = page.getHtmlElementById("portfolioForm:compTabBox:downloadHoldings");
		// The click result is assigned to UnexpectedPage, so the download must come back as a
		// non-HTML response; an HTML result would fail the implicit cast.
		UnexpectedPage clickResponse = buttonLink.click();
		WebResponse webResponse = clickResponse.getWebResponse();
		return webResponse.getContentAsString();
	}
	
	/**
	 * Fetches the CSV text and writes it unchanged to a fixed file, without the spreadsheet
	 * conversion.
	 */
	public static void main(String[] args) throws IOException {
		String url = "https://advisors.vanguard.com/VGApp/iip/site/advisor/investments/portfoliodetails?fundId=0029&compositionTabBox=1#hold";
		File file = new File("/home/jdoe/attachments/foo.csv");
		futils.WriterUtil.save(file, getCsv(url));
		System.out.println(url);
		System.out.println("done");
		
	}

	public  void getCSVData(String url, String fileName) {
		try {
			// Try-with-resources closes the client, and the response stream is fully consumed by
			// generateExcel inside the block, before that close.
			try (WebClient webClient = new WebClient()) {
				webClient.getOptions().setJavaScriptEnabled(true);
				webClient.getOptions().setThrowExceptionOnScriptError(false);
				// Later setLevel calls replace earlier ones, so the HtmlUnit java.util.logging
				// logger ends at SEVERE, not OFF.
				Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(Level.OFF);
				LogFactory.getFactory().setAttribute("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.NoOpLog");
				Logger.getLogger("org.apache.commons.httpclient").setLevel(Level.OFF);
				Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(Level.OFF);
				org.apache.log4j.Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(org.apache.log4j.Level.FATAL); 
				Logger.getLogger("org.apache.commons.httpclient").setLevel(Level.OFF);
				Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(Level.SEVERE);
				HtmlPage page = webClient.getPage(url);
				HtmlElement buttonLink = page.getHtmlElementById("portfolioForm:compTabBox:downloadHoldings");
				UnexpectedPage clickResponse = buttonLink.click();
				WebResponse webResponse = clickResponse.getWebResponse();
				generateExcel(webResponse.getContentAsStream(), fileName);
			}
		} catch (FailingHttpStatusCodeException | IOException e) {
			e.printStackTrace();
		}
	}

	 public  void generateExcel(InputStream is, String fileName) throws IOException {
	        Reader in = new InputStreamReader(is);
	        Iterable<CSVRecord> records = CSVFormat.EXCEL.parse(in);
	        // Parsing starts in cover mode, and each record with a single empty field flips the
	        // mode. For example, cover rows, a separator, table rows and another separator give
	        // cover, then tables, then cover again.
	        boolean isCoverText = true;
	        List<CSVRecord> coverList = new ArrayList<CSVRecord>();
	        Map<String, List<CSVRecord>> sheets = new HashMap<String, List<CSVRecord>>();
	        String tableHeading = null;
	        for (CSVRecord record : records) {
	            String first = record.get(0);
	            String second = record.size() > 1 ? record.get(1) : null;
	            if (first.length() == 0 && second == null) {
	                isCoverText = !isCoverText;
	                continue;
	            }
	            if (isCoverText) {
	                coverList.add(record);
	            } else {
	                // In table mode a one-field record is a heading, and it keys every following
	                // record until the next heading; records before any heading fall under the
	                // null key, which HashMap allows.
	                if (second == null) {
	                    tableHeading = first;
	                }
	                List<CSVRecord> sheetList = sheets.get(tableHeading);
	                if (sheetList == null) {
	                    sheetList = new ArrayList<CSVRecord>();
	                    sheets.put(tableHeading, sheetList);
	                } else {
	                    sheetList.add(record);
	                }
	            }
	        }
	        BaseExcelExporter exporter=new BaseExcelExporter();
	        int rowCt = 0;
	        // Each cover row keeps only its first two fields; a one-field row gets an empty second
	        // cell.
	        String[][]coverStuff=new String[coverList.size()][2];
	        for (CSVRecord rec : coverList) {
	        	coverStuff[rowCt][0]=rec.get(0);
	               System.out.println(rec.get(0));
	        	coverStuff[rowCt++][1]=rec.size() > 1 ? rec.get(1) : "";
	        }
	        exporter.createCoverSheet("Cover Sheet", coverStuff);
	        
	        // Sheets follow HashMap order, not their order in the CSV; each call gets the list,
	        // its heading as the name, and the list's first record, or null for an empty list.
	        for (String name : sheets.keySet()) { 
	        	exporter.createSheet(sheets.get(name),name,null,sheets.get(name).isEmpty() ? null : sheets.get(name).get(0));
	        }

	        File xlsx=new File(fileName);
	        exporter.export(new FileOutputStream(xlsx));
	        System.out.println( "Exported to: " + xlsx.getAbsolutePath() );
	    }

}
