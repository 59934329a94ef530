/*
 * Holds a set of nullable store fields, such as names, phone numbers, image strings, category ids
 * and latitude/longitude, each defaulting to null so a caller can set only the values it has.
 */
package com.torvirex.bussiness.mine.bean

/**
 * Because the bean is a data class, equals, hashCode, copy and toString cover all 25 constructor
 * properties, and its var fields can be set one at a time after construction.
 */
data class SettledRequestBean(
    var storeId: Int? = null,
    var name: String? = null,
    var address: String? = null,
    var bindType: Int? = null,
    var sname: String? = null,
    var storePlaque: String? = null,
    var indoor1: String? = null,
    var indoor2: String? = null,
    var indoor3: String? = null,
    var logo: String? = null,
    var phone: String? = null,
    var zjstate: String? = null,
    var positive: String? = null,
    var negative: String? = null,
    var hold: String? = null,
    var categoryId: Int? = null,
    var specCategoryId: Int? = null,
    var isIndoor: Int? = null,
    var bl: String? = null,
    var fabl: String? = null,
    var recommedCode: String? = null,
    var shopPhone: String? = null,
    var storeHeight: Int? = null,
    var lat: Double? = null,
    var lng: Double? = null,
)
