/*
 * Keeps a set of localized texts, each Texts entry tagged with a language, and looks up three text
 * fields by language code. compute must run after mTexts is filled and before any getText call,
 * because it builds the language map that the getters read. A later entry with the same language
 * replaces an earlier one. Each getter falls back to the "en" entry when the requested language
 * has none, and returns null when neither exists.
 */
package de.calteto.android.data.entities.firebase;

import aa.Expose;
import aa.SerializedName;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PrimeTexts
{
    @Expose
    @SerializedName( value = "texts" )
    private Texts[] mTexts;

    private final Map<String, Texts> mTextsByLanguage = new HashMap<>();

    public void compute() {
        for ( Texts texts : mTexts ) {
            mTextsByLanguage.put( texts.getLang(), texts );
        }
    }

    public String getText1( String language ) {
        Texts texts = mTextsByLanguage.get( language );
        if ( texts == null ) {
            texts = mTextsByLanguage.get( "en" );
            if ( texts == null ) {
                return null;
            }
        }

        return texts.getText1();
    }

    public String getText2( String language ) {
        Texts texts = mTextsByLanguage.get( language );
        if ( texts == null ) {
            texts = mTextsByLanguage.get( "en" );
            if ( texts == null ) {
                return null;
            }
        }

        return texts.getText2();
    }

    public String getText3( String language ) {
        Texts texts = mTextsByLanguage.get( language );
        if ( texts == null ) {
            texts = mTextsByLanguage.get( "en" );
            if ( texts == null ) {
                return null;
            }
        }

        return texts.getText3();
    }

    @Override
    public String toString() {
        return "PrimeTexts{" +
                "mTexts=" + Arrays.toString( mTexts ) +
                ", mTextsByLanguage=" + mTextsByLanguage +
                '}';
    }
}
