/*
 * Fetches quote rows for a list of ticker symbols from Yahoo's CSV quote endpoint in batches of
 * 1000, turns each valid row into a Stock carrying a computed PEGY value, and exports the
 * collected stocks to CSV. collectData slices the list and hands each slice to batchProcess, which
 * cleans the symbols and builds the request URL. getDataFromYahoo then reads the response line by
 * line, normalizes the tokens and builds Stock objects. One Stocks collection, one failed-entry
 * list and one map of processed symbols are created per collectData call and shared by every
 * batch, so results accumulate across batches.
 */
package douglas.take2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.web.UrlUtils;

import utils.PrintUtils;

public class PEGDataCollectorService {

	/**
	 * Number of symbols joined into a single request URL.
	 */
	private static final int BATCH_SIZE = 1000;
	
	public void collectData (List<String> tickers) {
				
		Stocks stocksCollated = new Stocks();
		List<String> tickersFailed = new ArrayList<>(); 
		HashMap<String, String> rawDataMap = new HashMap<>();
		
		// Ceiling division, so a partial last batch still gets a slot: 2500 tickers gives
		// (2500+999)/1000 = 3 batches.
		int endExclusive = (tickers.size()+BATCH_SIZE-1)/BATCH_SIZE;
		IntStream.range(0, endExclusive)
				 .mapToObj(i->{
					// Caps the last slice at the list end; for 2500 tickers batch 2 covers indexes
					// 2000 to 2500. The slices are views of the caller's list, not copies.
					int min = Math.min(tickers.size(), ((i+1)*BATCH_SIZE));
					return tickers.subList(i*BATCH_SIZE, min);
				 })
				 .forEach( batch -> batchProcess(batch, stocksCollated, tickersFailed, rawDataMap));
		
		// Export runs once, after every batch has added its stocks.
		stocksCollated.exportToCsv();
	}
	
	private void batchProcess(List<String> tickersList, Stocks stocks, 
							  List<String> tickersFailed, Map<String, String> rawDataMap) {
		String host = "http://finance.yahoo.com/d/quotes.csv?s=";
		// Strips '%', '$' and ':' and surrounding spaces from each symbol before it is joined into
		// the query string.
		List<String> cleanTickersList = tickersList.parallelStream()
												   .map(s -> s.trim()
														   	  .replaceAll("%", "")
														      .replaceAll("\\$", "")
														      .replaceAll(":", ""))
												   .collect(Collectors.toList());
		// Symbols are joined with '+' to form the value of the s parameter.
		String tickers = String.join("+", cleanTickersList);
		String dataElements = "&f=snpr7r5y";
		String url = host + tickers + dataElements;
		getDataFromYahoo (url, stocks, tickersFailed, cleanTickersList, rawDataMap);
		// The counts reported here are running totals over all batches so far, because stocks and
		// tickersFailed are shared.
		println("fetched " + stocks.getSize() + " objects so far with " + tickersFailed.size() + " failed tickers");
	}
	
	/**
	 * tickersList is consumed while lines are read: each symbol that comes back in a row is
	 * removed, so whatever remains at the end had no row at all.
	 */
	private void getDataFromYahoo(String urlString, Stocks stocks, List<String> tickersFailed,
			List<String> tickersList, Map<String, String> rawDataProcessed) {
		BufferedReader br = null;
		int stockObjsCreated = 0;
		int linesRead = 0;
		// Remembered so the finally block can report only the failures added by this batch.
		int initialFailedCount = tickersFailed.size();
		try {

			// The request URL is passed through YahooUtils.getFinalURL before it is opened.
			urlString = YahooUtils.getFinalURL(urlString);
			
			URL url = new URL(urlString);
			UrlUtils.getUrlStrings(url);
			br = new BufferedReader( new InputStreamReader(url.openStream()));
			String line = br.readLine();
			println("line:" + line);
			
			for (; line != null; line = br.readLine()) {
				
				linesRead++;
				
				// split on commas that are not inside quotes
				String[] tokens = line.split(",(?=(?:[^\\\"]*\\\"[^\\\"]*\\\")*[^\\\"]*$)");
				
				// Normalization must come before the symbol lookup below, because it strips the
				// quotes around tokens[0] so it can match the cleaned symbols.
				formatTokens(tokens);
				// Done before validation so a symbol that returned an invalid row is not also
				// reported as missing.
				tickersList.remove(tokens[0]);
				
				// After formatTokens an empty or N/A name becomes "0", so the "0" check catches
				// rows with no company name as well as blank ones.
				if (tokens.length < 3 || tokens[1] == null || tokens[1].trim().length() == 0 || tokens[1].equals("0")) {
					println(tokens[0] + " resulted in inavlid data: " + line);
					// Invalid rows are stored as the whole raw line, whereas symbols with no row
					// are stored bare in the finally block, so tickersFailed mixes both forms.
					tickersFailed.add(line);
					continue;
				}
				
				// The map is shared across batches, so a symbol already processed here or in an
				// earlier batch is skipped and added to neither list.
				if (rawDataProcessed.get(tokens[0]) != null) {
					println(tokens[0] + " has already been " + "processed");
					continue;
				}
				
				Stock stock = buildStockObject(tokens);
				// buildStockObject returns null when a numeric column fails to parse or a row has
				// fewer than six tokens.
				if (stock == null) {
					tickersFailed.add(line);
					System.err.println("Stock object is null for: " + tokens[0]);
					continue;
				}
				stocks.add(stock);
				stockObjsCreated++;
				// Runs only after a Stock was built, so the reparsing of tokens 3 and 4 inside
				// addToRawDataMap has already succeeded once.
				addToRawDataMap(rawDataProcessed, tokens, stock);
			}

		} catch (IOException ex) {
			System.out.format(ex.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				println("processed " + stockObjsCreated + " objs out of " + linesRead + " lines read");
				// Symbols still in the list got no response line and are counted as failed.
				if (tickersList.size() > 0) {
					println("Did not get data for following " + tickersList.size() + " tickers: ");
					tickersList.forEach(System.out::println);
					tickersFailed.addAll(tickersList);
				}
				if(tickersFailed.size() - initialFailedCount > 0)
					println("Added " + (tickersFailed.size() - initialFailedCount) + " failed tickers in this batch");
				// The reader is closed here so it is released whether the loop finished or threw.
				if (br != null)
					br.close();
			} catch (IOException ioe) {
				System.err.println(ioe.getMessage());
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}

	}

	/**
	 * Works in place. Blank or N/A fields become "0", then quotes and embedded commas are removed,
	 * so "\"Apple, Inc.\"" becomes Apple Inc.
	 */
	private void formatTokens(String[] tokens) {
		for(int i=0; i<tokens.length; i++) {
			if (tokens[i] == null || tokens[i].trim().equals("") || tokens[i].trim().equals("N/A")) {
				tokens[i] = "0";
			}
			tokens[i] = tokens[i].replace("\"", "").replace(",", "");				
		}
	}
	
	/**
	 * Columns are read by position: tokens 2, 3, 4 and 5 are parsed as floats and tokens 0 and 1
	 * become the Stock's two constructor arguments. Any parse or index failure is printed and
	 * yields null.
	 */
	private Stock buildStockObject(String[] tokens) {
		Stock stock = null;
		try {
			float close = Float.parseFloat(tokens[2]);
			float fpe = Float.parseFloat(tokens[3]);
			float peg = Float.parseFloat(tokens[4]);
			float yield = Float.parseFloat(tokens[5]);
			float pegy = getPegy(fpe, peg, yield);
			stock = new Stock(tokens[0], tokens[1]);
			stock.setClose(close);
			stock.setYield(yield);
			stock.setPeTtm(fpe);
			stock.setPegy(pegy);
		} catch (Exception e) {
			System.err.println(e);
		}
		return stock;
	}
	
	/**
	 * Returns -1 when the value in fpe is negative or growth cannot be derived. Example: fpe 20,
	 * peg 2 gives growth 10, and with yield 2 the result is 20/(10+2), about 1.67.
	 */
	public float getPegy (float fpe, float peg, float yield) {
		if (fpe < 0)
			return -1f;
		float growth = getGrowth(peg, fpe);
		// getGrowth returns -1 when peg is not positive, which includes a peg of 0 produced by
		// formatTokens from an N/A field.
		if (growth < 0)
			return -1f;
		if (Float.isNaN(yield)) 
			yield = 0;
		float v = fpe / (growth + yield);
		// NaN arises when fpe and the denominator are both 0, for example fpe 0, peg 1, yield 0
		// giving 0/0; the raw peg is returned instead.
		if (Float.isNaN(v))
			v = peg;
		return v;
	}
	
	/**
	 * Growth is fpe divided by the PEG ratio, so fpe 20 with peg 2 gives 10. A non-positive ratio
	 * yields -1, which also avoids dividing by zero.
	 */
	public float getGrowth(float pegRatio, float fpe) {
		float g = -1;
		if (pegRatio > 0) {
			g = fpe / pegRatio;
		}
		return g;
	}
	
	/**
	 * Stores the normalized row plus the computed growth and PEGY, keyed by symbol. Presence of
	 * the key is what the duplicate check in getDataFromYahoo tests.
	 */
	private void addToRawDataMap( Map<String, String> rawData, String[] tokens, Stock stock) {
		float fpe = Float.parseFloat(tokens[3]);
		float peg = Float.parseFloat(tokens[4]);
		StringBuilder sb = new StringBuilder();
		sb.append(String.join(",", tokens))
		  .append(",")
		  .append(getGrowth(peg, fpe))
		  .append(",")
		  .append(stock.getPegy());
		rawData.put(tokens[0], sb.toString());
	}
	
	/**
	 * Reads the whole response body into one string, dropping the line breaks between lines.
	 */
	private static String getHTMLCode(String urlStr) throws MalformedURLException, IOException {
		URL url = new URL(urlStr);
		URLConnection connection = url.openConnection();
		connection.connect();
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String inputLine;
		StringBuilder text = new StringBuilder();
		while ((inputLine = in.readLine()) != null)
			text.append(inputLine);
		in.close();
		return text.toString();
	}
	
	
	public static void test2(String[] args) throws Exception {
		URL u = new URL("http://finance.yahoo.com/d/quotes.csv?s=AAALY+AABB+AABVF+AACAF+AACAY+AACEY+AACS+AACTF+AAEH+AAGC+AAGIY+AAGRY+AAIGF+AAIIQ+AAIR+AAMAF+AAMTF+AAPH+AAPJ+AAPT+AASL+AASP+AAST+AATV+AAUKF+AAVXF+AAWC+AAXT+ABBAF+ABBB+ABBY+ABCAF+ABCE+ABCFF+ABCP+ABCR+ABCZF+ABCZY+ABDNF+ABDNY+ABDR+ABEC+ABGOF+ABGOY+ABHD+ABHI+ABIWF+ABKB+ABKI+ABLT+ABLZF+ABMBF+ABMC+ABMT+ABNAF+ABNC+ABNK+ABPA+ABPR+ABQQ+ABRTY+ABSCF+ABSR+ABTO+ABTZY+ABVC+ABVG+ABVN+ABWN+ABYB+ABZPF+ABZPY+ABZUF+ACAN+ACAR+ACBC+ACBFF+ACBM+ACCA+ACCYY+ACDSF+ACDVF+ACEZ+ACFL+ACFN+ACGBF+ACGBY+ACGFY+ACGI+ACGPF+ACGX+ACKAY+ACKDF+ACKRF+ACLD+ACLZ+ACMB+ACMC+ACMDY+ACMT+ACMTA+ACMUY+ACNDF+ACNE+ACNI+ACNNF+ACNV+ACOL+ACOPF+ACPGF+ACRB+ACRFF+ACRL+ACRT+ACSAF+ACSAY+ACSEF+ACTL+ACUG+ACUIF+ACUR+ACUS+ACXA+ACXIF+ADAC+ADAD+ADAT+ADBCF+ADCC+ADCF+ADDC+ADDDF+ADDYY+ADERY+ADEXF+ADFI+ADFS+ADFT+ADGL+ADGS+ADHC+ADHMY+ADIA+ADKT+ADLDY+ADLI+ADMD+ADMG+ADMT+ADMV+ADNY+ADOCY+ADOOY+ADPTQ+ADPXY+ADRNY+ADRZY+ADSV+ADTC+ADTM+ADTR+ADTY+ADVC+ADVOF+ADVT+ADXRF+ADYNF+AEBZY+AEEI+AEEX+AEGG+AEGOF+AEGXF+AELEF+AELTF+AEMC+AEMMY+AENG+AEORF+AEPP+AERG+AERGP+AERO+AERS+AERZY+AETUF+AEXAF+AEXAY+AEXE+AEXFF+AEYE+AFAN+AFAP+AFBA+AFBG+AFCB+AFFMQ+AFFU+AFFY+AFGC+AFGR+AFGVY+AFIPA+AFLYY+AFNL+AFOM+AFOXY+AFPW+AFRBY+AFRMF+AFRNF+AFRS+AFTC+AFTM+AFYG+AGCZ+AGDXF+AGDY+AGEEF+AGESY+AGGI+AGGX+AGGZF+AGHI+AGIN+AGLNF+AGLNY+AGLT+AGNU+AGOAF+AGODY+AGPDY+AGPL+AGPPF+AGPYF+AGPYY+AGRNQ+AGRPY+AGRS+AGSM+AGSO+AGTEF+AGTK+AGTT+AGUNF+AGXKF+AGXXF+AGYP+AGZNF+AHAG+AHAHF+AHCHF+AHCHY+AHCP+AHEXY+AHFD+AHFP+AHGIF+AHIT+AHIX+AHKSY+AHNR+AHODF+AHOTF+AHROQ+AHWSF+AIAGY+AIBSF+AICAF+AIDA+AIFLY+AIFS+AIGI+AIKO+AILFQ+AILIH+AILIM+AILIN+AILIO+AILIP+AILLI+AILLL+AILLM+AILLN+AILLO+AILLP+AILNP+AIMH+AINSF+AIOAF+AIOCF+AIOM+AIPUY+AIQUF+AIQUY+AIRO+AIRW+AIRYY+AISSF+AITB+AITG+AIVAF+AIVI+AIVN+AIXNY+AIXXF+AJAC+AJBI+AJGH+AJINY+AJMPF+AJSB+AJXGF+AKABY+AKBIF+AKBIY+AKBTY+AKDS+AKKVF+AKKVY+AKOM+AKRFF+AKRRF+AKRYY+AKVA+AKZOF+AKZOY+ALAD+ALAN+ALAWP+ALBKF+ALBKY+ALBMP+ALBWF+ALBY+ALDA+ALDVF+ALEDY+ALES+ALEV+ALFE+ALFFF+ALFVY+ALGC+ALGGF+ALGGY+ALGI+ALGXY+ALIAF+ALIF+ALIOF+ALIOY+ALIZF+ALKEF+ALKM+ALKN+ALLM+ALLN+ALLVF+ALLXF+ALMC+ALME+ALMFF+ALMMF+ALNPY+ALOD+ALORY+ALPC+ALPE+ALPMF+ALPMY+ALPP+ALPVN+ALRS+ALRT+ALSE+ALSI+ALSMY+ALSSF+ALSWF+ALTA+ALTAF+ALTB+ALTKY+ALTPF+ALTX+ALVRQ+ALVVF+ALXDF+ALXEF+ALYE+ALYI+AMADF+AMADY+AMAR+AMAVF+AMAZ+AMBK+AMBKP+AMBS+AMBTQ+AMBZ+AMCF+AMCRY+AMCT+AMCY+AMEH+AMEN+AMEUF+AMFC+AMFE+AMFL+AMGC+AMGY+AMHD+AMHPF+AMIGF+AMIGY+AMIH+AMIN+AMKAF+AMKBF+AMKBY+AMLC+AMLH+AMLM+AMLTF+AMLYY+AMLZF+AMMCF+AMMJ+AMMX+AMNC+AMNCB+AMNF+AMNL+AMNP+AMNW+AMNZF+AMOO+AMPG+AMPLQ+AMPO+AMRH+AMRR+AMRT+AMRU+AMSA+AMSE+AMSIY+AMSU+AMSYF+AMTA+AMTCQ+AMTPQ+AMTY+AMVGF+AMVMF+AMWK+AMXVF+AMYZF+AMZKF+ANAS+ANAV+ANCE+ANCSQ+ANCUF+ANDC+ANDI+ANDR+ANEGY+ANEWF+ANFC+ANFGF+ANGCF+ANGGY+ANGPY+ANHGY+ANIOY+ANKOF+ANLDF+ANLKY+ANMP+ANNC+ANNO+ANNSF+ANPCY+ANPDY+ANPFF+ANPL+ANPOF+ANSLY+ANSU+ANTB+ANVS+ANZBY+AOGC+AOGN+AOHLF+AOIFF+AOILQ+AOIX+AOLS+AOMFF+AONNY+AOREF+AOUFF+AOXY+AOZOY+APAFF+APAJF+APCOF+APCX+APELY+APEMY+APEOF+APEUF+APGA+APGI+APGMF+APHD+APHE+APHQF+APLD+APLL+APLO+APLVF+APNDY+APNHF+APNHY+APNI+APPG+APPO+APPZ+APRCP+APRDM+APRDN+APRDO+APRDP+APRE+APRO+APRU+APRYF+APSI+APTL+APTTF+APTY+APVS+APYI+APYP+AQARF+AQFH+AQNM+AQSP+AQSZF+AQUI+ARAFF+ARAH+ARAO+ARAT+ARBE+ARBFF+ARBI+ARBU+ARBV+ARCAY+ARCK+ARCS+ARCTF+ARECD+AREM+ARESF+ARET+ARGB+ARGEF+ARGKF+ARGL+ARGW+ARHI+ARHN+ARHTF+ARHVF+ARINA+ARIOQ+ARKAY+ARLUF+ARMC+ARME+ARMT+ARMZF+ARNGF+ARNH+ARNI+AROPQ+ARPC+ARRAF+ARREF+ARSC+ARSLF+ARSN+ARTH+ARTL+ARTM+ARTNB+ARTR+ARUU+ARUXF+ARVCF+ARVCY+ARVSF+ARVY+ARWD+ARWJF+ARXG+ARYC+ARYRY+ARYX+ARZGY+ARZTY+ASAB+ASAE+ASAGF+ASAM+ASAZY+ASBFF+ASBFY+ASBN+ASBRF+ASCC+ASCCY+ASCK+ASCMB+ASCN+ASDG+ASDOY+ASDS+ASEJF+ASEKY+ASFT+ASFX+ASFZ+ASGLY+ASGXF+ASHC+ASHG+ASHTF+ASHTY+ASIUQ+ASKDF+ASKE+ASKH+ASLM+ASLRF+ASMIY+ASMLF+ASMVY+ASNB+ASNHF+ASNXF+ASOE+ASOMY+ASOZY+ASPU+ASPW+ASPZ+ASRAF+ASTI+ASTO+ASWAY+ASWRF+ASXFF+ASXFY+ASXH+ASXSF+ASZP+ATADF+ATAO+ATASY+ATBA+ATBEF+ATBPF+ATCD+ATCH+ATCMF+ATCN+ATCV+ATDRY+ATEA+ATEYY+ATFS+ATGFF+ATGI+ATGN+ATGSY+ATGYF+ATHJF+ATHOF+ATIW+ATLCY+ATLDF+ATLIF+ATLKF+ATLKY+ATLRF+ATLS+ATLT+ATMGF+ATMS+ATOA+ATONF+ATONY+ATOR+ATPT+ATRM+ATROB+ATSAF+ATSR+ATTBF+ATTD+ATURF+ATUSF+ATVK+ATWT+ATXDY+ATXG+ATYG+AUCOY+AUDVF+AUHEF+AUKNY+AUKUF+AULGF+AUNB+AUNFF+AUNXF+AUNXY+AURI+AURM+AURT+AURX+AURZ+AUSDF+AUSI+AUTCF+AUTLF+AUTLY+AUTR+AVACF+AVBH+AVCO+AVDX+AVEPY+AVEVF+AVEW+AVFP+AVGC+AVGG+AVGTF+AVHNY+AVIFY+AVIX+AVLIF+AVLNF+AVLP+AVMXF+AVMXY+AVNI+AVOA+AVOGF+AVOI+AVOP+AVOT+AVOZ+AVPI+AVPMF+AVRI+AVRN+AVRTF+AVSFY+AVSR+AVTD+AVTH+AVTI+AVTO+AVTS+AVVH+AVVIY+AVXT+AWAW+AWCMF+AWCMY+AWEB+AWGI+AWGL+AWHI+AWKS+AWLCF+AWNE+AWON+AWRY+AWSI+AWSL+AWWC+AWWI+AXAHF+AXAHY+AXCG+AXDDF+AXDRF+AXFOY+AXGC+AXHLF+AXIM+AXIO+AXLE+AXLM+AXLX+AXMIF+AXMM+AXMP+AXPLF+AXPT+AXPW+AXPWW+AXRAW+AXREF+AXRX+AXTG+AXVEF+AXXE+AXXIY+AXXTF+AYALY+AYSI+AYTU+AYTUW+AYTUZ+AYXE+AYYLF+AZBCF+AZFL+AZGFF+AZGSQ+AZIHY+AZLCZ+AZNCF+AZRH+AZSEY+AZTEF+AZURF+AZURQ+AZZEF+BABB+BABL+BABWF+BACHF+BACHY+BAESF+BAESY+BAFI+BAFYY+BALMF+BALOF+BAMXF+BANGN+BANI+BANJ+BAOB+BARA+BARK+BARZ+BASFY+BATRB+BAYK+BAYN+BAYP+BAYRY+BAYZF+BBAL+BBAVY+BBBK+BBDA+BBEPQ+BBGP+BBII+BBLG+BBLKF+BBLS+BBME+BBMPY+BBPPQ+BBRD+BBRYF+BBSEY+BBSPY+BBUCQ+BBVXF+BBXT+BBXTB+BCAL+BCAP+BCAUF+BCAUY+BCBF+BCBHF+BCCEF+BCCI+BCCLF+BCDA+BCDRF+BCEKF+BCHEY+BCKIF+BCLE+BCLYF+BCML+BCMXY+BCNAF+BCNAY+BCND+BCNN+BCSO+BCTXF+BCUCY+BCWG+BCYIF+BCYP+BDCI+BDCM+BDCO+BDFH+BDGN+BDGR+BDGSF+BDIC+BDMS+BDNNF+BDNNY+BDORY+BDOUY+BDPT+BDRAF+BDRBF+BDRCD+BDREF+BDRFF+BDRFY+BDULF+BDUUF+BDUUY+BDVB+BDVSF+BDVSY+BDWGP+BDWYF+BECVY+BEEN+BEES+BEGI+BEIJF+BEKAY+BELLF+BELLY+BELR+BEMG+BENH+BEOB+BEPTF+BERI+BERK+BESE+BESIY+BESNQ+BEST+BETSD+BETW+BEUT+BEVS+BEVVF+BEWFF+BFDI+BFDRF+BFET+BFFAF+BFFI+BFGC+BFGIF+BFHJ+BFLBY+BFLS+BFMC+BFNC+BFNH+BFRE+BFTI+BFTL+BGAIF+BGAOY+BGAVF+BGCUY&f=snpr7r5y");
		String urlStr = "http://finance.yahoo.com/d/quotes.csv?s=AAPL&f=snpr7r5y";
		
		// The URL object is turned back into its string form and passed through getFinalURL, and
		// the result is printed.
		String s = YahooUtils.getFinalURL(u+"");
		
		println(s);
	}
	
	public static void println(String s) {
	}
	
	/**
	 * Runs the full pipeline, fetching the tickers, then collecting and exporting data, and
	 * reports elapsed whole seconds.
	 */
	private static void main() {
		
		List<String> tickers = getTickers();
		
		System.out.println("Starting PEGY processing");
		long startTime = System.currentTimeMillis();
		PEGDataCollectorService pegService = new PEGDataCollectorService();
		pegService.collectData(tickers);
		long endTime = System.currentTimeMillis();
		System.out.println("Processing done in: " + (endTime-startTime)/1000 + "s");
	}
	
	
	/**
	 * Gets the symbol list from TickerCollectorService and reports how many were fetched and how
	 * long it took in whole seconds.
	 */
	private static List<String> getTickers() {
		System.out.println("Fetching tickers");
		long startTime = System.currentTimeMillis();
		TickerCollectorService tcs = new TickerCollectorService();
		List<String> tickers = tcs.getTickers();
		long endTime = System.currentTimeMillis();
		System.out.println("Fetched "+ tickers.size() +" tickers in " + (endTime-startTime)/1000 + "s");
		return tickers;
	}
	
	/**
	 * This entry point only fetches and prints the tickers and does not call collectData.
	 */
	public static void main(String[] args) {
		List<String> tickers = getTickers();
		
		PrintUtils.print(tickers);
	}

}
