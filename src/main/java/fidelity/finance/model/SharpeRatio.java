/*
 * Downloads a quote's risk page, joins its lines into one string and cuts a 1500-character window
 * that starts at the "Sharpe Ratio</span>" marker. The window is split on "<span class", and the
 * text inside pieces 1, 4 and 7 becomes sr3, sr5 and sr10. Instances come only from
 * getSharpeRatio. When the page is too short, lacks the marker or cannot be read, the returned
 * object keeps null values.
 */
package fidelity.finance.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads Sharpe Ratio data for a ticker from Yahoo Finance.
 */
public class SharpeRatio {
	
	private static final String SHARPE_RATIO_PREFIX = "Sharpe Ratio</span>";
	private static final String SPAN_CLASS_PREFIX = "<span class";
	private static final String CLOSE_ANGLE_BRACKET = ">";
	private static final String SPAN_TAG_END = "</span>";
	
	private String sr3;
	private String sr5;
	private String sr10;
	private String ticker;
	
	private SharpeRatio(){
		
	}

	public String getSr3() {
		return sr3;
	}

	public void setSr3(String sr3) {
		this.sr3 = sr3;
	}

	public String getSr5() {
		return sr5;
	}

	public void setSr5(String sr5) {
		this.sr5 = sr5;
	}

	public String getSr10() {
		return sr10;
	}

	public void setSr10(String sr10) {
		this.sr10 = sr10;
	}
	
	public static SharpeRatio getSharpeRatio(String ticker){
		SharpeRatio sr = new SharpeRatio();
		sr.setTicker(ticker);
		
        try {
               URL url = new URL("https://finance.yahoo.com/quote/"+ticker+"/risk?p="+ticker);
               URLConnection conn = url.openConnection();
               BufferedReader br =  new BufferedReader(new InputStreamReader(conn.getInputStream()));
               // Lines are appended with no separator, so markup that spans several lines is
               // joined end to end.
               String page = "";
               String inputLine;
               while ((inputLine = br.readLine()) != null) {
                      page += inputLine;
               }
               br.close();
               int indexStart = page.indexOf(SHARPE_RATIO_PREFIX);
               // Returns early unless the marker exists and at least 1500 characters follow its
               // start, so the substring below cannot run past the end of the page.
               if (page.length()< indexStart+1500 || indexStart < 0){
            	   return sr;
               }
               String stringOfInterest = page.substring(indexStart, indexStart+1500);
               
               // Piece 0 is the text before the first span, so values start at piece 1. A window
               // with fewer than eight pieces throws ArrayIndexOutOfBoundsException, which neither
               // catch clause handles.
               String[] elements = stringOfInterest.split(SPAN_CLASS_PREFIX);
              
               sr.setSr3(getNumber(elements[1]));
               sr.setSr5(getNumber(elements[4]));
               sr.setSr10(getNumber(elements[7]));
              
        } catch (MalformedURLException e) {
               e.printStackTrace();
        } catch (IOException e) {
               e.printStackTrace();
        }
		return sr;
	}
	
	/**
	 * Returns the text between the first '>' and the first "</span>". For example,
	 * ="x">1.25</span> gives "1.25". If there is no '>', the start index is 0.
	 */
	private static String getNumber(String line){
		int beginIndex = line.indexOf(CLOSE_ANGLE_BRACKET) + 1;
		int endIndex = line.indexOf(SPAN_TAG_END);
		return line.substring(beginIndex, endIndex);
	}
	
	@Override
	public String toString(){
		return "Ticker:"+ticker+" sr3:"+sr3+" sr5:"+sr5+" sr10:"+sr10;
	}

	public String getTicker() {
		return ticker;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}
	
	public static void main(String[] args){
		String ticker = "FSHCX";
		SharpeRatio sr = SharpeRatio.getSharpeRatio(ticker);
		System.out.println(sr);
	}
	
}
