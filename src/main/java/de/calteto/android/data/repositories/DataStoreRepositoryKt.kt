package de.calteto.android.data.repositories
