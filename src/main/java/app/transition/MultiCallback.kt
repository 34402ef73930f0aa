/*
 * One class implements six callback interfaces, and the meaning of cd depends on which method a
 * caller invokes. apply() sends 4 and 5 to b_2 lookups and treats every other value as a Cursor of
 * blobs. a() sends 1 and 2 to do_ and gi factories and everything else to od_2.b. d() separates 6
 * from the rest, while parse() and e() ignore cd. The companion holds ten shared instances with cd
 * 0 to 7, 9 and 10.
 */
package app.transition

import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import androidx.transition.Transition
import com.applovin.impl.do_
import com.applovin.impl.gi
import com.applovin.impl.m2_2
import com.applovin.impl.od_2
import com.applovin.impl.ql
import com.facebook.internal.w0_2
import core.SdkConfig
import filter.ParamFilter
import guard.CrashGuard
import mapping.Mapper
import report.ReportFile
import reportjson.ReportJson
import storage.EventStore

class MultiCallback : Transition.e_2, m2_2.a_2<m2_2>, Mapper<Any?, Any?>, com.facebook.internal.s_2.a_2, EventStore.Function<Any?, Any?>, ReportJson.ObjectParser<Any> {
    /**
     * Read by apply(), d() and a(), each of which sends unmatched values to its default branch.
     */
    val cd: Int

    constructor(i: Int){
        this.cd = i
    }

    companion object {
        /**
         * A constant's name does not limit which interface method is called on it. For example,
         * BLOB_MERGER (cd 0) used through a() reaches od_2.b.
         */
        @JvmField val BLOB_MERGER: MultiCallback = MultiCallback(0)
        @JvmField val DO_BUNDLE_ADAPTER: MultiCallback = MultiCallback(1)
        @JvmField val GI_BUNDLE_ADAPTER: MultiCallback = MultiCallback(2)
        @JvmField val AD_BUNDLE_ADAPTER: MultiCallback = MultiCallback(3)
        @JvmField val CAMPAIGN_ADAPTER: MultiCallback = MultiCallback(4)
        @JvmField val SESSION_ADAPTER: MultiCallback = MultiCallback(5)
        @JvmField val CONFIG_ADAPTER: MultiCallback = MultiCallback(6)
        @JvmField val ROLLOUT_ADAPTER: MultiCallback = MultiCallback(7)
        @JvmField val SDK_ADAPTER: MultiCallback = MultiCallback(9)
        @JvmField val ADVERTISER_ADAPTER: MultiCallback = MultiCallback(10)
    }

    override fun apply(o: Any?): Any? {
        when (cd) {
            4 -> return com.applovin.impl.sdk.ad.b_2.U(o as ql)
            5 -> return com.applovin.impl.sdk.ad.b_2.H(o as ql)
            else -> {
                // Joins the blobs of all rows into one array.
                val cur = o as Cursor
                // Works in two passes: it collects every blob from column 0 while summing sizes,
                // then allocates once and copies each blob at a running offset. E.g. blobs of 3
                // and 4 bytes give a 7-byte array with the second starting at offset 3. A cursor
                // with no further rows gives an empty array, and reading starts from the cursor's
                // current position.
                val parts = mutableListOf<ByteArray>()
                var totalSize = 0
                while (cur.moveToNext()) {
                    val part = cur.getBlob(0)
                    parts.add(part)
                    totalSize += part.size
                }
                val result = ByteArray(totalSize)
                var offset = 0
                for (part in parts) {
                    System.arraycopy(part, 0, result, offset, part.size)
                    offset += part.size
                }
                return result
            }
        }
    }

    override fun parse(reader: JsonReader): Any {
        val builder = ReportFile.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, so extra fields do not break parsing. contents is
            // Base64-decoded into bytes before it is set.
            when (reader.nextName()) {
                "filename" -> builder.setFilename(reader.nextString())
                "contents" -> {
                    val decoded = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    builder.setContents(decoded)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun d(enabled: Boolean) {
        when (cd) {
            6 -> {
                // For cd 6, enabled adds a new o_2 to v_2.e and then calls v_2.d(), with
                // CrashGuard keyed on p_2. enabled false does nothing.
                if (enabled && !CrashGuard.isCrashing(com.facebook.appevents.p_2::class.java)) {
                    try {
                        com.facebook.internal.v_2.e.add(com.facebook.appevents.o_2())
                        com.facebook.internal.v_2.d()
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, com.facebook.appevents.p_2::class.java)
                    }
                }
                return
            }

            else -> {
                if (enabled) {
                    // Two nested guards apply: the outer is keyed on ParamFilter::class.java and
                    // the inner on ParamFilter itself. The inner block loads settings for the app
                    // id and replaces ParamFilter.params only with a non-null result from w0_2.g,
                    // so a failed load keeps the earlier params.
                    if (!CrashGuard.isCrashing(ParamFilter::class.java)) {
                        try {
                            if (!CrashGuard.isCrashing(ParamFilter)) {
                                try {
                                    val settings = com.facebook.internal.v_2.i(SdkConfig.applicationId(), false)
                                    if (settings != null) {
                                        val params = w0_2.g(settings.s)
                                        if (params != null) {
                                            ParamFilter.params = params
                                        }
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handle(e, ParamFilter)
                                }
                            }
                            val params = ParamFilter.params
                            // enabled is set only when params is non-null and non-empty; this code
                            // never clears it.
                            if (!(params == null || params.isEmpty())) {
                                ParamFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(e, ParamFilter::class.java)
                        }
                    }
                }
                return
            }
        }
    }

    override fun a(bundle: Bundle): m2_2 {
        return when (cd) {
            1 -> do_.d(bundle)
            2 -> gi.c(bundle)
            else -> od_2.b(bundle)
        }
    }

    override fun e(listener: Transition.d_2, transition: Transition) {
        // Calls a() on the listener whatever cd holds; the transition argument is not used.
        listener.a()
    }
}
