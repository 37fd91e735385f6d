/*
 * Maps first letters of tag names to fast-scroll section positions, folding accented vowels and
 * digits onto one base section each. getChaSet collects the distinct uppercased first characters
 * of a tag list, appends any missing from the shared static alphabet, then rebuilds and returns
 * the static letter-to-position map. Because alphabet and map are static, letters added by one
 * call remain for all later callers, and getSectionLetter and getTagAfterMutliLetterReplacement
 * read that same alphabet.
 */
package de.calteto.android.adapter.recyclerview.fastscroll;

import de.calteto.android.api.model.TranslatedTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class AlphabetSections {

    private static final String TAG = AlphabetSections.class.getSimpleName();

    private static final String[] MULTI_LETTER_SECTIONS = {"1234567890", "AÄÁ","EÉ","IÍ","OÖÓ","UÜÚ"};
    /**
     * Not final, because getChaSet appends to it. The POSITION constants are computed once at
     * class load, and since appends go only to the end, those indexes stay valid.
     */
    private static String ALPHABET = "1AÄÁBCDEÉFGHIÍJKLMNOÖÓPQRSTUÜÚVWXYZ";
    private static final HashMap<String, Integer> mAlphabetSections = new HashMap<>();

    private static final int POSITION_NUMBERS   = ALPHABET.indexOf("1");
    private static final int POSITION_A         = ALPHABET.indexOf("A");
    private static final int POSITION_E         = ALPHABET.indexOf("E");
    private static final int POSITION_I         = ALPHABET.indexOf("I");
    private static final int POSITION_O         = ALPHABET.indexOf("O");
    private static final int POSITION_U         = ALPHABET.indexOf("U");
    private static final int[] multiLettersSectionsPositions = {POSITION_NUMBERS, POSITION_A, POSITION_E, POSITION_I, POSITION_O, POSITION_U};

    /**
     * Input must be non-empty, or substring(0,1) throws. A digit is replaced by the first
     * character of its group: "7er" becomes "1er".
     */
    public static String getTagAfterMutliLetterReplacement(String tagBeforeReplacment) {

        // eg E or I or U etc
        String alphabetSection = tagBeforeReplacment.substring(0,1);

        for(int i = 0; i < MULTI_LETTER_SECTIONS.length; i++) {

            if(MULTI_LETTER_SECTIONS[i].contains(alphabetSection)) {
                // change eg Üben to Uben, so it lands under the scroll section
                tagBeforeReplacment = MULTI_LETTER_SECTIONS[i].charAt(0) + tagBeforeReplacment.substring(1);
                break;
            }
        }

        return tagBeforeReplacment;
    }

    public static String getSectionLetter(int section) {

        // section must be below the current alphabet length, which grows as getChaSet appends
        // letters.
        return "" + ALPHABET.charAt(section);
    }

    /**
     * Each alphabet character maps to its own index unless it belongs to a group, which maps to
     * the group's base index: with the initial alphabet, 'Ä' at 2 maps to 1 and 'É' at 8 maps to
     * 7, and digits other than '1' appended later map to 0. The map is never cleared, so entries
     * are only added or overwritten.
     */
    private static void generateSections() {


        for (int i = 0; i < ALPHABET.length(); i++) {

            String alphabetString = ""+ALPHABET.charAt(i);
            int sectionPosition = i;

            if("1234567890".contains(alphabetString)) {
                sectionPosition = POSITION_NUMBERS;
            } else if("AÄÁ".contains(alphabetString)) {
                sectionPosition = POSITION_A;
            } else if("EÉ".contains(alphabetString)) {
                sectionPosition = POSITION_E;
            } else if("IÍ".contains(alphabetString)) {
                sectionPosition = POSITION_I;
            } else if("OÖÓ".contains(alphabetString)) {
                sectionPosition = POSITION_O;
            } else if("UÜÚ".contains(alphabetString)) {
                sectionPosition = POSITION_U;
            }

            mAlphabetSections.put(alphabetString, sectionPosition);
        }
    }

    /**
     * Each tag needs a localized name that is non-blank after trimming, or charAt(0) throws. The
     * TreeSet drops duplicates and sorts, so new letters are appended in ascending char order.
     */
    public static HashMap<String, Integer> getChaSet(List<TranslatedTag> words) {

        Character letter = null ;
        Iterator<TranslatedTag> iter = words.iterator();
        TreeSet<Character> myTreeSet = new TreeSet<>();

        while (iter.hasNext()) {

            // TRICK In Chinese this is eg 岑
            String tagStr = iter.next().getLocalized().trim().toUpperCase();

            //current char
            char curChar = tagStr.charAt(0);
            if(!myTreeSet.contains(curChar)) {
                myTreeSet.add(curChar);
            }
        }

        Iterator<Character> iterChar = myTreeSet.iterator();

        // append first letters not yet present in the alphabet
        while (iterChar.hasNext()) {
            letter = iterChar.next();
            String asciiChar = letter.toString();
            if(!ALPHABET.contains(asciiChar)) {
                ALPHABET += asciiChar;
            }
        }
        // Rebuilt after the appends so the new letters get entries; the map returned is the shared
        // static instance.
        generateSections();
        return mAlphabetSections;
    }
}
