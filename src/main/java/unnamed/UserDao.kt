/*
 * Keeps the account's User row and its Permission rows in Room. Reads are Flows that query again
 * whenever their table changes, and writes are suspending calls run inside a write transaction.
 * The authProcedures list is stored as JSON text through a converter that is built lazily. Both
 * inserts use INSERT OR REPLACE, so saving a row whose key is already stored overwrites that row
 * instead of failing.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import de.calteto.android.base.models.Permission
import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.User
import de.calteto.android.data.database.converters.FieldConverters
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in account's rows: the one User row and the Permission rows. The statements come
 * from the merged kinds (DatabaseTask 0/1, RoomInsertAdapter's User query, ConverterLoader 14,
 * CallbackDispatcher's loadUser).
 */
class UserDao(private val __db: RoomDatabase) {

    /**
     * Built on first use and shared by the insert binding and observeUser. The same Gson-backed
     * converter therefore writes and parses the authProcedures column.
     */
    val converter = lazy { FieldConverters(Gson()) }

    private val __insertAdapterOfUser = object : EntityInsertAdapter<User>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `User` (`id`,`email`,`authProcedures`,`createdAtMilliseconds`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: User) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.email)
            // If the converter gives null, SQL NULL is bound in column 3. observeUser later
            // rejects such a row with IllegalStateException instead of emitting it.
            val _tmp = converter.value.fromAuthProcedures(entity.authProcedures)
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp)
            }
            statement.bindLong(4, entity.createdAtMilliseconds)
        }
    }

    private val __insertAdapterOfPermission = object : EntityInsertAdapter<Permission>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `Permission` (`id`,`type`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: Permission) {
            statement.bindText(1, entity.id)
            // The enum constant's name is stored. observePermissions maps exactly these names
            // back, so a constant added to or renamed in PermissionType must also be added there,
            // or reads of that row throw.
            statement.bindText(2, entity.type.name)
        }
    }

    /** Emits the stored user, or null when the table is empty, and again on each change. */
    fun observeUser(): Flow<User?> = createFlow(__db, false, arrayOf("User")) { _connection ->
        // Reads at most one row and returns null when the table is empty.
        val _stmt = _connection.prepare("SELECT * FROM User LIMIT 1")
        try {
            // Columns are looked up by name, so a table without one of these columns throws here,
            // before any row is read.
            val idIndex = getColumnIndexOrThrow(_stmt, "id")
            val emailIndex = getColumnIndexOrThrow(_stmt, "email")
            val authProceduresIndex = getColumnIndexOrThrow(_stmt, "authProcedures")
            val createdAtIndex = getColumnIndexOrThrow(_stmt, "createdAtMilliseconds")
            // step() returns false on an empty table, so the Flow emits null instead of failing.
            if (_stmt.step()) {
                val authProceduresJson = if (_stmt.isNull(authProceduresIndex)) null else _stmt.getText(authProceduresIndex)
                // A null or absent authProcedures column is rejected, because the User model
                // requires the list.
                val authProcedures = converter.value.toAuthProcedures(authProceduresJson)
                    ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<de.calteto.android.base.models.AuthProcedure>', but it was NULL.")
                // id and email are read with getText without a null check, unlike authProcedures.
                User(_stmt.getText(idIndex), _stmt.getText(emailIndex), authProcedures, _stmt.getLong(createdAtIndex))
            } else {
                null
            }
        } finally {
            // Closing in finally releases the statement even when the converter check throws.
            _stmt.close()
        }
    }

    /**
     * A user with a new id adds a second row rather than replacing the first. observeUser then
     * returns just one of them, because its query has no ORDER BY.
     */
    suspend fun upsertUser(user: User) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUser.insert(_connection, user)
    }

    /**
     * Removes every User row, so observeUser's subscribers next receive null.
     */
    suspend fun deleteUser() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM User")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // Makes the block's result Unit instead of the value of the finally block.
        Unit
    }

    /** Emits the stored permission types, again on each change. */
    fun observePermissions(): Flow<List<PermissionType>> = createFlow(__db, false, arrayOf("Permission")) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM Permission")
        try {
            val typeColumn = getColumnIndexOrThrow(_stmt, "type")
            val permissions = ArrayList<PermissionType>()
            // Rows are read in order; an unrecognised type value aborts the whole read with
            // IllegalArgumentException.
            while (_stmt.step()) {
                val value = _stmt.getText(typeColumn)
                permissions.add(
                    when (value) {
                        "SUPPRESS_ADS" -> PermissionType.SUPPRESS_ADS
                        "CROSS_DEVICE_SYNC" -> PermissionType.CROSS_DEVICE_SYNC
                        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
                    }
                )
            }
            permissions
        } finally {
            _stmt.close()
        }
    }

    /**
     * Only adds or overwrites rows. Existing rows stay unless they conflict, which is why
     * UserLocalDataSource deletes all permissions before saving the new set.
     */
    suspend fun savePermissions(permissions: List<Permission>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPermission.insert(_connection, permissions)
    }

    /**
     * Clears every Permission row, so observePermissions next emits an empty list.
     */
    suspend fun deletePermissions() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM Permission")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }
}
