/*
 * Maps the first letters of tag names to fast-scroll section indexes, folding digits and accented
 * vowels into one section each. getChaSet collects the distinct upper-cased first characters of
 * the tags and appends unseen ones to the static ALPHABET. It then has generateSections fill the
 * shared static map from each letter to its section index. getSectionLetter and
 * getAlphabetSections read that shared state, so they only reflect letters added by earlier
 * getChaSet calls. getTagAfterMutliLetterReplacement applies the same folding to a single string.
 */
package de.calteto.android.recyclerview.fastscroll;

import de.calteto.android.api.model.TranslatedTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class AlphabetSections {

    private static final String TAG = AlphabetSections.class.getSimpleName();

    /**
     * Each of these strings is one multi-letter section, and its first character stands for the
     * whole section.
     */
    private static final String NUMBERS = "1234567890";
    private static final String A = "AÄÁ";
    private static final String E = "EÉ";
    private static final String I = "IÍ";
    private static final String O = "OÖÓ";
    private static final String U = "UÜÚ";

    private static final String[] MULTI_LETTER_SECTIONS = new String[] { NUMBERS, A, E, I, O, U };

    /**
     * Not final, because getChaSet appends unseen characters at the end; the indexes of the
     * initial letters, and the POSITION_ constants taken from them, therefore stay valid.
     */
    private static String ALPHABET = "1AÄÁBCDEÉFGHIÍJKLMNOÖÓPQRSTUÜÚVWXYZ";

    // mapping from each letter to the index in ALPHABET of the section it belongs to
    private static final HashMap<String, Integer> mAlphabetSections = new HashMap<String, Integer>();

    /**
     * These are computed once at class load from the initial ALPHABET, which is declared earlier;
     * e.g. POSITION_A is 1 and POSITION_E is 7.
     */
    private static final int POSITION_NUMBERS = ALPHABET.indexOf("1");
    private static final int POSITION_A = ALPHABET.indexOf("A");
    private static final int POSITION_E = ALPHABET.indexOf("E");
    private static final int POSITION_I = ALPHABET.indexOf("I");
    private static final int POSITION_O = ALPHABET.indexOf("O");
    private static final int POSITION_U = ALPHABET.indexOf("U");

    private static final int[] multiLettersSectionsPositions = new int[] {
            POSITION_NUMBERS, POSITION_A, POSITION_E, POSITION_I, POSITION_O, POSITION_U
    };

    public static HashMap<String, Integer> getAlphabetSections() {
        return mAlphabetSections;
    }

    /**
     * Given a String, replace its first letter by the first letter of its multi letter section, if it belongs to one
     *
     * @param tag
     * @return the modified tag
     */
    public static String getTagAfterMutliLetterReplacement(String tag) {
        // Only the first character is examined, e.g. "Über" becomes "Uber" and "7 Tage" becomes "1
        // Tage". An empty tag makes substring(0, 1) throw.
        String firstLetter = tag.substring(0, 1);

        for (String mutliLetter : MULTI_LETTER_SECTIONS) {
            if (mutliLetter.contains(firstLetter)) {
                tag = mutliLetter.charAt(0) + tag.substring(1);
                break;
            }
        }

        return tag;
    }

    public static String getSectionLetter(int pos) {
        return "" + ALPHABET.charAt(pos);
    }

    private static void generateSections() {

        int i = 0;
        // Every ALPHABET letter gets an entry: section members take the section's index and other
        // letters their own. For example, 'É' at index 8 maps to 7, and 'B' maps to 4. Repeated
        // calls rewrite the same values and add entries for newly appended letters.
        while (i < ALPHABET.length()) {

            String letter = "" + ALPHABET.charAt(i);

            int position = i;
            if (NUMBERS.contains(letter)) {
                position = POSITION_NUMBERS;
            } else if (A.contains(letter)) {
                position = POSITION_A;
            } else if (E.contains(letter)) {
                position = POSITION_E;
            } else if (I.contains(letter)) {
                position = POSITION_I;
            } else if (O.contains(letter)) {
                position = POSITION_O;
            } else if (U.contains(letter)) {
                position = POSITION_U;
            }

            mAlphabetSections.put(letter, position);

            i = i + 1;
        }
    }

    public static HashMap<String, Integer> getChaSet(List<TranslatedTag> translatedTags) {

        Iterator<TranslatedTag> iter = translatedTags.iterator();

        // The raw TreeSet keeps the Character keys in ascending char order, so new letters are
        // appended in that order.
        TreeSet myTreeSet = new TreeSet<>();

        while (iter.hasNext()) {

            String s = iter.next().getLocalized();

            // Trimming before charAt keeps leading spaces from being taken; each tag must still
            // have a non-blank name. toUpperCase uses the default locale.
            s = s.trim().toUpperCase(); // remove surrounding whitespace

            char c = s.charAt(0); // first character of the string

            if (!myTreeSet.contains(c)) { // check if occur already
                myTreeSet.add(c);
            }

        }

        myTreeSet.toString();

        Iterator<Character> iterChar = myTreeSet.iterator();

        while (iterChar.hasNext()) {
            String chaR = iterChar.next().toString();
            // The check runs against the current ALPHABET, so a letter already present, whether
            // initial or appended by an earlier call, is never added twice.
            if (!ALPHABET.contains(chaR)) {
                ALPHABET += chaR;
            }
        }

        generateSections();

        // The caller receives the shared static map itself, which later calls keep changing.
        return getAlphabetSections();
    }
}
