/*
 * Creates a new AdmobNative on each call, as a no-argument function.
 */
package com.obsanix.documentscanner.activities

import ads.AdmobNative

internal object EmptyInstanceFactory : Function0<AdmobNative> {
	override operator fun invoke(): AdmobNative = AdmobNative()
}
