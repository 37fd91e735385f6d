/*
 * Marker interface shared by the podcast and station list relation rows.
 */
package de.calteto.android.domain.models.database

interface PlayableListRelation
