/*
 * Lets a user try regular expressions and see each match's text, start and end index, and its
 * first group. showDialog opens a BeanDialog on this object, and its OK button calls run(), which
 * uses the pattern and matcher fields as the regex and the input. main instead loops, reading both
 * strings through In prompts and showing the results as messages.
 */
package galdeRia.ch36Regex;

import gui.In;
import gui.dialogs.BeanDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexTestHarness {
	/**
	 * Regex source that run() compiles.
	 */
	private String pattern;

	/**
	 * Plain text, not a Matcher, that run() searches.
	 */
	private String matcher;

	public void showDialog() {
		BeanDialog dialog = null;
		// The dialog edits this object, so okPressed's run() reads the pattern and matcher typed
		// into it.
		dialog = new BeanDialog(this) {
			@Override
			public void okPressed() {
				RegexTestHarness.this.run();
			

			}};
		dialog.pack();
		dialog.setVisible(true);

		Object o = dialog.getData();
		System.out.println(o);
	}

	public void run() {
		
		String patternString = getPattern();
		String matcherString = getMatcher();

        System.out.println("matcher:"+ matcherString +" pattern" + patternString);
		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(matcherString);
       
		while (matcher.find()) {
		// end() is one past the last matched character, so "cat" at the start of the input reports
		// 0 and 3.
		System.out.println("I found the text "+matcher.group()+"starting at "+"index "+matcher.start()+
				"and ending at index "+matcher.end());
		// Only a pattern with a capturing group has a group match; null when group 1 took no part.
		if (matcher.groupCount() > 0) System.out.println("group match is:" +matcher.group(1));		
		}
	}

	public static void main(String[] args) {
		simpleTest();
	}
	

private static void simpleTest (){

		// Never returns on its own; an invalid regex makes Pattern.compile throw
		// PatternSyntaxException, which ends the loop.
		while (true){
			Pattern pattern = Pattern.compile(In.getString("Enter your regex:"));
			Matcher matcher = pattern.matcher(In.getString("Enter input string to search: "));
		
			while (matcher.find()) {
			In.message("I found the text "+matcher.group()+"starting at "+"index "+matcher.start()+
					"and ending at index "+matcher.end());
					if (matcher.groupCount() > 0) In.message("group match is:" +matcher.group(1));		
			}
		}
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getMatcher() {
		return matcher;
	}

	public void setMatcher(String matcher) {
		this.matcher = matcher;
	}
}
