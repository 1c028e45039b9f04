/*
 * Converts an Access between JSON objects and its Kotlin form using Moshi. Reading walks the
 * object key by key and hands each known value to a per-type child adapter. It records in a
 * bitmask which of the nine keys it saw, and that mask picks between the plain constructor and the
 * default-argument constructor. Writing emits all nine keys in a fixed order through the same
 * child adapters, which every call on one instance shares along with the cached constructor.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class AccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Access>() {
    /**
     * The order of these names fixes the index selectName returns, so it must match the numbered
     * branches in fromJson; reordering would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_id", "parent_access_id", "granted",
            "user", "resource", "expire_date", "start_date", "can_revoke_access", "term")

    /**
     * One String adapter serves both access_id and parent_access_id, just as the Boolean adapter
     * below serves both granted and can_revoke_access.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "accessId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            kotlin.collections.emptySet(), "granted")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, kotlin.collections.emptySet(),
            "user")

    private val nullableResourceAdapter: JsonAdapter<Resource?> =
            moshi.adapter(Resource::class.java, kotlin.collections.emptySet(), "resource")

    /**
     * Shared by expire_date and start_date, so both dates are read and written in whatever format
     * the Moshi instance's Date adapter uses.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, kotlin.collections.emptySet(),
            "expireDate")

    private val nullableTermAdapter: JsonAdapter<Term?> = moshi.adapter(Term::class.java, kotlin.collections.emptySet(),
            "term")

    @Volatile
    private var constructorRef: Constructor<Access>? = null

    override fun toString(): String = StringBuilder(28)
        .append("GeneratedJsonAdapter(").append("Access").append(')').toString()

    override fun fromJson(reader: JsonReader): Access {
        var accessId: String? = null
        var parentAccessId: String? = null
        var granted: Boolean? = null
        var user: User? = null
        var resource: Resource? = null
        var expireDate: Date? = null
        var startDate: Date? = null
        var canRevokeAccess: Boolean? = null
        var term: Term? = null
        // Each bit of mask0 stands for one property in options order and starts set. A bit is
        // cleared once its key is read, even when the JSON value is null, so an explicit null
        // overrides the property's default while a missing key keeps it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    accessId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parentAccessId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    granted = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    user = this.nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    resource = this.nullableResourceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    expireDate = this.nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    startDate = this.nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    canRevokeAccess = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    term = this.nullableTermAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, nested objects
                    // included, so extra fields do not stop parsing; if a known key repeats, the
                    // later value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine low bits cleared means every key was present, so the ordinary constructor gets
        // every argument. With only access_id and granted read, mask0 is -1 with bits 0 and 2
        // cleared, 0xfffffffa, which fails this test.
        if (mask0 == 0xfffffe00.toInt()) {
            return Access(
                    accessId = accessId,
                    parentAccessId = parentAccessId,
                    granted = granted,
                    user = user,
                    resource = resource,
                    expireDate = expireDate,
                    startDate = startDate,
                    canRevokeAccess = canRevokeAccess,
                    term = term
            )
        } else {
            // The default-argument constructor takes the nine values plus the mask and a marker;
            // set mask bits make it use the declared defaults, so in the 0xfffffffa case the other
            // seven properties get theirs.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = Access::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Boolean::class.javaObjectType, User::class.java, Resource::class.java, Date::class.java,
                        Date::class.java, Boolean::class.javaObjectType, Term::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
                return constructorRef.newInstance(accessId, parentAccessId, granted, user, resource, expireDate,
                        startDate, canRevokeAccess, term, mask0, null)
            } else {
                return constructorRef.newInstance(accessId, parentAccessId, granted, user, resource, expireDate,
                        startDate, canRevokeAccess, term, mask0, null)
            }
        }
    }

    /**
     * Null is rejected; callers needing null output wrap the adapter with nullSafe(). Each
     * property, null or not, is passed to its child adapter under its key.
     */
    override fun toJson(writer: JsonWriter, value_: Access?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("access_id")
            this.nullableStringAdapter.toJson(writer, value_.accessId)
            writer.name("parent_access_id")
            this.nullableStringAdapter.toJson(writer, value_.parentAccessId)
            writer.name("granted")
            this.nullableBooleanAdapter.toJson(writer, value_.granted)
            writer.name("user")
            this.nullableUserAdapter.toJson(writer, value_.user)
            writer.name("resource")
            this.nullableResourceAdapter.toJson(writer, value_.resource)
            writer.name("expire_date")
            this.nullableDateAdapter.toJson(writer, value_.expireDate)
            writer.name("start_date")
            this.nullableDateAdapter.toJson(writer, value_.startDate)
            writer.name("can_revoke_access")
            this.nullableBooleanAdapter.toJson(writer, value_.canRevokeAccess)
            writer.name("term")
            this.nullableTermAdapter.toJson(writer, value_.term)
            writer.endObject()
        }
    }
}
