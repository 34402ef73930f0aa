/*
 * Builds two Bundles from the same inputs: getParameters() passes request.a(), type and flag to
 * ParamsBuilder.create, while a() passes them to PayloadBuilder.create.
 */
package app.bundle

import android.os.Bundle
import com.facebook.internal.a_2
import com.facebook.internal.j_2
import model.ShareModel
import params.ParamsBuilder
import params.PayloadBuilder

class SharePayload(
    val request: a_2,
    val type: ShareModel<*, *>?,
    val flag: Boolean,
): j_2.a_2 {
    override fun getParameters(): Bundle? {
        return ParamsBuilder.create(request.a(), type, flag)
    }

    override fun a(): Bundle? {
        return PayloadBuilder.create(request.a(), type, flag)
    }
}
