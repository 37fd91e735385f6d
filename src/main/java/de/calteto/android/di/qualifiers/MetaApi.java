package de.calteto.android.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier to differentiate the metadata endpoint
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface MetaApi {
}
