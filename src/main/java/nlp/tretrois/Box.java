/*
 * Holds an ordered list of Phrase objects for one track cell, with a sense, a running verb count
 * and a hierarchy number. toString wraps the concatenated phrases in delimiters picked by two
 * flags that setBrackets keeps opposite. getTrackArray builds a cube of fresh boxes.
 */
package nlp.tretrois;

import java.util.Vector;

import math.MathUtils;

public class Box {

	
	private boolean hasBrackets = true;
	/**
	 * Derived once at construction, so a new box starts with brackets on and braces off.
	 */
	private boolean hasBraces = !hasBrackets;
	private Vector v = new Vector(); // of Phrase's
	private int verbCount = 0;
	private SenseType sense = new SenseType("p_none");
	private int hierarchyNumber = -10;
	
	public static Box[][][] getTrackArray(int size) {
		final Box[][][] trackArray = new Box[size][size][size];
		for ( int i=0; i<trackArray.length; i++ ){
			for ( int j=0; j<trackArray.length; j++ ){
				for ( int k=0; k<trackArray.length; k++ ){
					// Senses alternate by the third index: for size 11, positions 0,2,...,10 get
					// p_none and 1,3,...,9 get r_none.
					if ( MathUtils.isEven(k) )
						trackArray[i][j][k] = getPBox();
					else
						trackArray[i][j][k] = getRBox();
				}
			}
		}
		return trackArray;
	}
	private static Box getPBox(){
		Box b = new Box();
		b.setSense(new SenseType("p_none"));
		return b;
	}
	private static Box getRBox(){
		Box b = new Box();
		b.setSense(new SenseType("r_none"));
		return b;
	}

	
	public static void main ( String[] args ){
		Dictionary d = Dictionary.getDictionary();
		// test the hierarchy
		Phrase p = new Phrase();
		p.add(WordSense.getWordSense(1,"Man",d));
		p.add(WordSense.getWordSense(0,"the",d));
		p.add(WordSense.getWordSense(0,"boat",d));
		p.setParens(true);
		Box box2 = new Box();

		p = new Phrase();
		p.add(WordSense.getWordSense(1,"Every",d));
		p.add(WordSense.getWordSense(0,"man",d));
		p.add(WordSense.getWordSense(0,"for",d));
		p.add(WordSense.getWordSense(0,"himself",d));
		p.setParens(true);
		box2.add(p);
		box2.setBrackets(true);
		System.out.println("box:"+box2);
	}
	
	
	public void add(Box b) {
		// This only switches b to braces; b is not stored in this box.
		b.setBrackets(false);
	}
	
	public char getBeginDelimiter(){
		// Brackets win when both flags are set, and a space is used when neither is, as after
		// clear on a bracketed box.
		if ( hasBrackets ) return '[';
		if ( hasBraces ) return '{';
		return ' ';
	}
	public char getEndDelimiter(){
		if ( hasBrackets ) return ']';
		if ( hasBraces ) return '}';
		return ' ';
	}
	
	
	public boolean isRType(){
		return getSense().isRType();
	}
	
	public boolean isEmpty(){
		return v.size()==0;
	}
	
	public void clear(){
		v = new Vector();
		verbCount = 0;
		// hasBraces stays as it was, and sense and hierarchy number are kept.
		hasBrackets = false;
	}
	
	public int getVerbCount(){
		return verbCount;
	}
	
	public void setBrackets ( boolean hasBrackets ){
		this.hasBrackets=hasBrackets;
		this.hasBraces=!this.hasBrackets;
	}
	

	public void add(Phrase pc){
		// Each new phrase overwrites the hierarchy number, while verb counts add up.
		hierarchyNumber = pc.getHierarchyNumber();
		v.add(pc);
		verbCount += pc.getVerbCount();
	}
	public String toString(){
		final char beginDelimiter = getBeginDelimiter();
		final char endDelimiter = getEndDelimiter();
		final StringBuilder sb = new StringBuilder();
		sb.append(beginDelimiter);
		final Phrase[] pa = getPhrases();
		for ( Phrase phrase : pa )
			sb.append(phrase.toString());
		sb.append(endDelimiter);
		return sb.toString();
	}
	public SenseType getSense() {
		return sense;
	}
	public void setSense(SenseType sense) {
		this.sense = sense;
	}
	public Phrase[] getPhrases(){
		final Phrase[] p = new Phrase[v.size()];
		// The array is fresh, but its Phrase elements are shared with the box.
		v.copyInto(p);
		return p;
	}

	public int getHierarchyNumber() {
		return hierarchyNumber;
	}
	public void setHierarchyNumber(int hierarchyNumber) {
		this.hierarchyNumber = hierarchyNumber;
	}
	public void add(WordSense ws) {
		// This path does not update verbCount or hierarchyNumber.
		final Phrase p = getLastPhrase();
		p.add(ws);
	}
	public Phrase getLastPhrase() {
		if ( v.size() == 0 ){
			Phrase p = new Phrase();
			v.addElement(p);
			return p;
		}
		return (Phrase)v.lastElement();
	}
	/**
	 * returns the last word in the last phrase of this box.
	 */
	public WordSense getLastWord() {
		// On an empty box, this adds an empty phrase as a side effect.
		final Phrase p = getLastPhrase();
		if ( p == null ) return null;
		return p.getLastWord();
	}
	
	
}
