/*
 * Supplies the game logic for a word game. It picks a target word from up to four name sources
 * switched on by flags in MainActivity.prefs, and filters that word by a letter-score total
 * against thresholds set by the difficulty and the "point_system" pref. It also builds an
 * eight-key letter pad holding the word's letters, appends typed letters to a TextView and picks
 * the higher-scoring Player. Control runs from difficulty to easyGame, normalGame or hardGame,
 * then to wordSelection and the four source methods, with scrabbleSystem and charScore judging
 * each candidate. The source flags are read only in the constructor, and the key array and the
 * marks total are fields reused across calls.
 */
package com.zalteza.jina.jina.utils;

import android.widget.TextView;

import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.resources.Bible;
import com.zalteza.jina.jina.resources.Celebrities;
import com.zalteza.jina.jina.resources.EnglishNames;
import com.zalteza.jina.jina.resources.Epl;

import java.util.Random;

public class Methods{
	
	/**
	 * This single 8-slot array is filled and returned by every getKeyboard call, so an array a
	 * caller got earlier changes when the next word's keys are built.
	 */
	private char[] mKeyboard;
	private Random random;
	/**
	 * Holds the last total computed by scrabbleSystem and is kept between calls.
	 */
	private int marks;
	private EnglishNames englishNames;
	private Epl epl;
	private Bible bible;
	private Celebrities celebrities;
	/**
	 * These are the source switches, read from the pref keys "english", "epl", "celebrities" and
	 * "bible". Only the value 1 enables a source; any other value, including the default 0, makes
	 * that source's method return an empty string.
	 */
	private int cEnglish,cEpl,cCelebrities,cBible;

	/**
	 * MainActivity.prefs must be set before this runs. Because the flags are read only here, a
	 * category toggled later takes effect only in a new Methods instance.
	 */
	public Methods() {
		mKeyboard = new char[8];
		random = new Random();
		englishNames = new EnglishNames();
		epl = new Epl();
		bible = new Bible();
		celebrities = new Celebrities();
		cEnglish = MainActivity.prefs.getInt("english", 0);
		cEpl = MainActivity.prefs.getInt("epl", 0);
		cCelebrities = MainActivity.prefs.getInt("celebrities", 0);
		cBible = MainActivity.prefs.getInt("bible", 0);
	}

	// Builds the 8 keys from the word's letters, filling free keys with letters of a random name
	public char[] getKeyboard(String word){
		 // Placement is fixed per length. An 8-letter word fills every key with its own letters,
		 // and each shorter length gives up one more key to a filler, down to five fillers for a
		 // 3-letter word. Each filler comes from a separate getNames(5) call at a fixed index, so
		 // that string needs at least five characters for length 3. Example: "cat" puts 'a' at key
		 // 0, 't' at key 3 and 'c' at key 6. Any other length returns the array as the previous
		 // call left it.
		 switch (word.length()){
			case 3:
				mKeyboard[0] = word.charAt(1);
				mKeyboard[1] = englishNames.getNames(5).charAt(0);
				mKeyboard[2] = englishNames.getNames(5).charAt(1);
				mKeyboard[3] = word.charAt(2);
				mKeyboard[4] = englishNames.getNames(5).charAt(2);
				mKeyboard[5] = englishNames.getNames(5).charAt(3);
				mKeyboard[6] = word.charAt(0);
				mKeyboard[7] = englishNames.getNames(5).charAt(4);
				break;
			case 4:
				mKeyboard[0] = word.charAt(1);
				mKeyboard[1] = englishNames.getNames(5).charAt(0);
				mKeyboard[2] = englishNames.getNames(5).charAt(1);
				mKeyboard[3] = word.charAt(2);
				mKeyboard[4] = word.charAt(0);
				mKeyboard[5] = englishNames.getNames(5).charAt(3);
				mKeyboard[6] = word.charAt(3);
				mKeyboard[7] = englishNames.getNames(5).charAt(4);
				break;
			case 5:
				mKeyboard[0] = word.charAt(1);
				mKeyboard[1] = englishNames.getNames(5).charAt(0);
				mKeyboard[2] = word.charAt(4);
				mKeyboard[3] = word.charAt(2);
				mKeyboard[4] = word.charAt(0);
				mKeyboard[5] = englishNames.getNames(5).charAt(1);
				mKeyboard[6] = word.charAt(3);
				mKeyboard[7] = englishNames.getNames(5).charAt(2);
				break;
			case 6:
				mKeyboard[0] = word.charAt(1);
				mKeyboard[1] = englishNames.getNames(5).charAt(0);
				mKeyboard[2] = word.charAt(4);
				mKeyboard[3] = word.charAt(2);
				mKeyboard[4] = word.charAt(0);
				mKeyboard[5] = englishNames.getNames(5).charAt(1);
				mKeyboard[6] = word.charAt(3);
				mKeyboard[7] = word.charAt(5);
				break;
			case 7:
				mKeyboard[0] = word.charAt(1);
				mKeyboard[1] = word.charAt(6);
				mKeyboard[2] = word.charAt(4);
				mKeyboard[3] = word.charAt(2);
				mKeyboard[4] = word.charAt(0);
				mKeyboard[5] = englishNames.getNames(5).charAt(0);
				mKeyboard[6] = word.charAt(3);
				mKeyboard[7] = word.charAt(5);
				break;
			case 8:
				mKeyboard[0] = word.charAt(1);
				mKeyboard[1] = word.charAt(6);
				mKeyboard[2] = word.charAt(4);
				mKeyboard[3] = word.charAt(2);
				mKeyboard[4] = word.charAt(7);
				mKeyboard[5] = word.charAt(0);
				mKeyboard[6] = word.charAt(3);
				mKeyboard[7] = word.charAt(5);
				break;
             default:
                 break;
		}
	return mKeyboard;	
	}

	/**
	 * Appends val to the TextView's text by rebuilding the text from its existing characters, one
	 * branch for each current length from 0 to 14. Text already 15 or more characters long is left
	 * unchanged, so input through this method stops at 15 characters. Example: "ca" plus 't'
	 * becomes "cat".
	 */
	public void setTextInput(char val, TextView tv){
		if(tv.getText().length() == 0){
			tv.setText(String.copyValueOf(new char[]{val}));
		} else if(tv.getText().length() == 1){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0), val}));
		}else if(tv.getText().length() == 2){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0),
					tv.getText().charAt(1), val}));
		}else if(tv.getText().length() == 3){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0),
					tv.getText().charAt(1), tv.getText().charAt(2), val}));
		}else if(tv.getText().length() == 4){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0),
					tv.getText().charAt(1), tv.getText().charAt(2),
					tv.getText().charAt(3), val}));
		}else if(tv.getText().length() == 5){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0),
					tv.getText().charAt(1), tv.getText().charAt(2),
					tv.getText().charAt(3), tv.getText().charAt(4), val}));
		}else if(tv.getText().length() == 6){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0),
					tv.getText().charAt(1), tv.getText().charAt(2),
					tv.getText().charAt(3), tv.getText().charAt(4),
					tv.getText().charAt(5), val}));
		}else if(tv.getText().length() == 7){
			tv.setText(String.copyValueOf(new char[]{tv.getText().charAt(0),
					tv.getText().charAt(1), tv.getText().charAt(2),
					tv.getText().charAt(3), tv.getText().charAt(4),
					tv.getText().charAt(5), tv.getText().charAt(6), val}));
		}else if(tv.getText().length() == 8){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7), val}));
		}else if(tv.getText().length() == 9){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7),
					tv.getText().charAt(8), val}));
		}else if(tv.getText().length() == 10){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7),
					tv.getText().charAt(8), tv.getText().charAt(9), val}));
		}else if(tv.getText().length() == 11){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7),
					tv.getText().charAt(8), tv.getText().charAt(9),
					tv.getText().charAt(10), val}));
		}else if(tv.getText().length() == 12){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7),
					tv.getText().charAt(8), tv.getText().charAt(9),
					tv.getText().charAt(10), tv.getText().charAt(11), val}));
		}else if(tv.getText().length() == 13){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7),
					tv.getText().charAt(8), tv.getText().charAt(9),
					tv.getText().charAt(10), tv.getText().charAt(11),
					tv.getText().charAt(12), val}));
		}else if(tv.getText().length() == 14){
			tv.setText(String.copyValueOf(new char[]{
					tv.getText().charAt(0), tv.getText().charAt(1),
					tv.getText().charAt(2), tv.getText().charAt(3),
					tv.getText().charAt(4), tv.getText().charAt(5),
					tv.getText().charAt(6), tv.getText().charAt(7),
					tv.getText().charAt(8), tv.getText().charAt(9),
					tv.getText().charAt(10), tv.getText().charAt(11),
					tv.getText().charAt(12), tv.getText().charAt(13), val}));
		}
	}

	/**
	 * Levels 1, 2 and 3 go to the easy, normal and hard pickers; any other level returns an empty
	 * string.
	 */
	public String difficulty(int difficulty) {
		String word = "";
		switch (difficulty){
			case 1:
			    word = easyGame();
				break;
			case 2:
				word = normalGame();
				break;
			case 3:
				word = hardGame();
				break;
			default:
				break;
		}
		return word;
	}

	/**
	 * Returns 0 for the empty string. For lengths 3 to 14 it returns the sum of charScore over
	 * every character; for example "cab" gives 3 + 1 + 3 = 7. The result is also stored in marks.
	 */
	public int scrabbleSystem(String name){
		if (name.equals("")){
			marks = 0;
		}else if (name.length() == 3){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2));
		}else if (name.length() == 4){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3));
		}else if (name.length() == 5){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4));
		}else if (name.length() == 6){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5));
		}else if (name.length() == 7){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6));
		}else if (name.length() == 8){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7));
		}else if (name.length() == 9){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7))
					+ charScore(name.charAt(8));
		}else if (name.length() == 10){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7))
					+ charScore(name.charAt(8)) + charScore(name.charAt(9));
		}else if (name.length() == 11){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7))
					+ charScore(name.charAt(8)) + charScore(name.charAt(9)) + charScore(name.charAt(10));
		}else if (name.length() == 12){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7))
					+ charScore(name.charAt(8)) + charScore(name.charAt(9)) + charScore(name.charAt(10)) +
					charScore(name.charAt(11));
		}else if (name.length() == 13){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7))
					+ charScore(name.charAt(8)) + charScore(name.charAt(9)) + charScore(name.charAt(10)) +
					charScore(name.charAt(11)) + charScore(name.charAt(12));
		}else if (name.length() == 14){
			marks = charScore(name.charAt(0)) + charScore(name.charAt(1)) +
					charScore(name.charAt(2)) + charScore(name.charAt(3)) + charScore(name.charAt(4))
					+ charScore(name.charAt(5)) + charScore(name.charAt(6)) + charScore(name.charAt(7))
					+ charScore(name.charAt(8)) + charScore(name.charAt(9)) + charScore(name.charAt(10)) +
					charScore(name.charAt(11)) + charScore(name.charAt(12)) + charScore(name.charAt(13));
		}
		return marks;
	}
	
	/**
	 * Calls all four source methods once, so each call draws one fresh name from every enabled
	 * source, while disabled sources add "". It then picks one of the four slots at random and
	 * picks again until a slot is non-empty. The loop can only end if at least one flag was 1 when
	 * this Methods was built.
	 */
	private String wordSelection(){
		String[] words = {english(), sports(), celebrities(), bible()};
		String name;
		name = words[random.nextInt(4)];
		while(name.equals("")){
			name = words[random.nextInt(4)];
		}
		return name;
	}
	
	/**
	 * Draws a candidate, then lets mScrabble choose a rule and a threshold, redrawing until the
	 * score falls on the required side. Even cases cap the score by redrawing while it is above
	 * the threshold; odd cases set a floor by redrawing while it is below. With the default
	 * point_system 1 every threshold is 5, so "cab" (7) is rejected under case 0 and accepted
	 * under case 1.
	 */
	private String easyGame(){
		String candidate = wordSelection();
		String fallback = wordSelection();
		int mScrabble = random.nextInt(5); // score for pick which score system
		String word;
		int ease, normal, hard; //min point
		// point_system defaults to 1 when unset. A value of 0 sets all three thresholds to 4, 1
		// sets them all to 5, and any other value spreads them to 5, 8 and 10.
		switch (MainActivity.prefs.getInt("point_system", 1)){
			case 0:
				ease = 4;
				normal = 4;
				hard = 4;
				break;
			case 1:
				ease = 5;
				normal = 5;
				hard = 5;
				break;
			default:
				ease = 5;
				normal = 8;
				hard = 10;
				break;
		}
		// Each redraw calls wordSelection again, so these loops have no retry cap and end only
		// when some enabled source yields a name on the required side of the threshold.
		switch (mScrabble){
			case 0:
				if (scrabbleSystem(candidate) > ease) {
					while (scrabbleSystem(candidate) > ease) {
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 1:
				if(scrabbleSystem(candidate) < ease) {
					while (scrabbleSystem(candidate) < ease) {
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 2:
				if (scrabbleSystem(candidate) > normal){
					while (scrabbleSystem(candidate) > normal){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 3:
				if (scrabbleSystem(candidate) < normal){
					while (scrabbleSystem(candidate) < normal){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 4:
				if (scrabbleSystem(candidate) > hard){
					while (scrabbleSystem(candidate) > hard){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 5:
				if (scrabbleSystem(candidate) < hard){
					while (scrabbleSystem(candidate) < hard){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
				default:
					word = fallback;
		}
		return word;
	}
	/**
	 * Uses the same draw-and-redraw scheme as easyGame with its own thresholds. The outer tests
	 * use >= and <= while the loops use > and <, so a candidate scoring exactly the threshold is
	 * kept unchanged in every case.
	 */
	private String normalGame(){
		String candidate = wordSelection(),fallback = wordSelection();
		int mScrabble = random.nextInt(5); // score for pick which score system
		String word;
		int ease,normal,hard;
		// Only point_system 0 has its own thresholds, 4, 5 and 6. The default 1 and every other
		// value use 5, 8 and 10, so case 2 then returns a word scoring at most 8.
		switch (MainActivity.prefs.getInt("point_system", 1)){
			case 0:
				ease = 4;
				normal = 5;
				hard = 6;
				break;
			default:
				ease = 5;
				normal = 8;
				hard = 10;
				break;
		}
		switch (mScrabble){
			case 0:
				if (scrabbleSystem(candidate) >= ease){
					while (scrabbleSystem(candidate) > ease){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 1:
				if (scrabbleSystem(candidate) <= ease){
					while (scrabbleSystem(candidate) < ease){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 2:
				if (scrabbleSystem(candidate) >= normal){
					while (scrabbleSystem(candidate) > normal){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 3:
				if (scrabbleSystem(candidate) <= normal){
					while (scrabbleSystem(candidate) < normal){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 4:
				if (scrabbleSystem(candidate) >= hard){
					while (scrabbleSystem(candidate) > hard){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 5:
				if (scrabbleSystem(candidate) <= hard){
					while (scrabbleSystem(candidate) < hard){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
				default:
					word = fallback;
		}
		return word;
	}
	
	/**
	 * Uses the same scheme with the highest thresholds. Under the default point_system 1 they are
	 * 8, 10 and 12, so case 3 keeps redrawing until a word scores at least 10.
	 */
	private String hardGame(){
		String candidate = wordSelection(),fallback = wordSelection();
		int mScrabble = random.nextInt(5); // score for pick which score system
		String word;
		int ease,normal,hard;// minimum point
		// A value of 0 gives 5, 6 and 7; any value other than 0 or 1 gives 5, 8 and 10.
		switch (MainActivity.prefs.getInt("point_system", 1)){
			case 0:
				ease = 5;
				normal = 6;
				hard = 7;
				break;
			case 1:
				ease = 8;
				normal = 10;
				hard = 12;
				break;
			default:
				ease = 5;
				normal = 8;
				hard = 10;
				break;
		}
		switch (mScrabble){
			case 0:
				if (scrabbleSystem(candidate) >= ease){
					while (scrabbleSystem(candidate) > ease){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 1:
				if (scrabbleSystem(candidate) <= ease){
					while (scrabbleSystem(candidate) < ease){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 2:
				if (scrabbleSystem(candidate) >= normal){
					while (scrabbleSystem(candidate) > normal){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 3:
				if (scrabbleSystem(candidate) <= normal){
					while (scrabbleSystem(candidate) < normal){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 4:
				if (scrabbleSystem(candidate) >= hard){
					while (scrabbleSystem(candidate) > hard){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
			case 5:
				if (scrabbleSystem(candidate) <= hard){
					while (scrabbleSystem(candidate) < hard){
						candidate = wordSelection();
					}
				}
				word = candidate;
				break;
				default:
					word = fallback;
		}
		return word;
	}
	/**
	 * Each source method returns a name from its resource object only when its flag is exactly 1.
	 * Otherwise it returns the empty string that wordSelection skips.
	 */
	private String english(){
		if(cEnglish == 1) {
		return englishNames.getNames(3);
		} else {
			return "";
		}
	}
	
	private String sports(){
		if(cEpl == 1) {
			return epl.getNames(3);
		}else {
			return "";
		}
	}
	
	private String celebrities(){
		if(cCelebrities == 1) {
			return celebrities.getNames(3);
		}else {
			return "";
		}
	}
	private String bible(){
		if(cBible == 1) {
			return bible.getNames(3);
		}else {
			return "";
		}
	}
	
	/**
	 * Ties go to you because the test is <=; me wins only with a strictly higher score.
	 */
	public Player getWinner(Player me, Player you) {
		if (me.getScore() <= you.getScore()){
			return you;
		} else {
			return me;
		}
	}

	// Letter value used when scoring a word
	public int charScore(char letter) {
		// Only lowercase 'a' to 'z' have listed values, from 1 to 10. Uppercase letters, digits,
		// spaces and all other characters fall to the default of 1, so "Cab" scores 1 + 1 + 3 = 5
		// while "cab" scores 7.
		int score;
		switch (letter){
			case 'a':
				score = 1;
				break;
			case 'b':
			case 'c':
				score = 3;
				break;
			case 'd':
				score = 2;
				break;
			case 'e':
				score = 1;
				break;
			case 'f':
				score = 4;
				break;
			case 'g':
				score = 2;
				break;
			case 'h':
				score = 4;
				break;
			case 'i':
				score = 1;
				break;
			case 'j':
				score = 8;
				break;
			case 'k':
				score = 5;
				break;
			case 'l':
				score = 1;
				break;
			case 'm':
				score = 3;
				break;
			case 'n':
			case 'o':
				score = 1;
				break;
			case 'p':
				score = 3;
				break;
			case 'q':
				score = 10;
				break;
			case 'r':
			case 's':
			case 't':
			case 'u':
				score = 1;
				break;
			case 'v':
			case 'w':
				score = 4;
				break;
			case 'x':
				score = 8;
				break;
			case 'y':
				score = 4;
				break;
			case 'z':
				score = 10;
				break;
			default:
				score = 1;
		}
		return score;
	}

}
