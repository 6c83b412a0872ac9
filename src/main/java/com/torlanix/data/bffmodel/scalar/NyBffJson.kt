package com.torlanix.data.bffmodel.scalar

/**
 * A value of the BFF schema's JSON scalar: the parsed JSON as [raw] (a Map, List, String, Number,
 * Boolean or null).
 */
class NyBffJson(val raw: Any?)
