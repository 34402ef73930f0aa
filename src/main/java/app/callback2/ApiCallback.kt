/*
 * Reports an API call's result: ApiResponse on success, ApiError on failure.
 */
package app.callback2

import app.api.ApiError
import app.response.ApiResponse

interface ApiCallback {
    fun onSuccess(apiResponse: ApiResponse)
    fun onFailure(apiError: ApiError)
}
