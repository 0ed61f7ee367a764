/*
 * Defines a plain data holder for Gson, whose @SerializedName annotations map snake_case JSON keys
 * to Kotlin properties. It has no behaviour of its own, and other code reads its nullable text,
 * URL and flag values.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a JSON object that lacks a key leaves
 * that property null. Readers must therefore null-check each property, and for the two Boolean
 * flags null is distinct from false. Renaming a Kotlin property keeps the mapping intact, but
 * changing an annotation string changes which JSON key is read.
 */
data class ChromecastSupport(

    @SerializedName("is_override")
    var isOverride: Boolean? = null,

    @SerializedName("cast_title")
    var castTitle: String? = null,
    @SerializedName("cast_agent")
    var castAgent: String? = null,
    @SerializedName("cast_referer")
    var castReferer: String? = null,

    @SerializedName("cast_package_name")
    var castPackageName: String? = null,


    @SerializedName("inapp_cast_sku")
    var inappCastSku: String? = null,
    @SerializedName("inapp_cast_message")
    var inappCastMessage: String? = null,
    @SerializedName("cast_banner_url")
    var castBannerUrl: String? = null,
    @SerializedName("initial_cast_message1")
    var initialCastMessage1: String? = null,
    @SerializedName("initial_cast_message")
    var initialCastMessage: String? = null,
    @SerializedName("success_cast_message")
    var successCastMessage: String? = null,
    @SerializedName("download_url1")
    var downloadUrl1: String? = null,
    @SerializedName("website_url")
    var websiteUrl: String? = null,
    @SerializedName("is_system_browser")
    var isSystemBrowser: Boolean? = null,

    @SerializedName("filename")
    var filename: String? = null,

    @SerializedName("downloading_message")
    var downloadingMessage: String? = null,
    @SerializedName("installing_message")
    var installingMessage: String? = null,

    )
