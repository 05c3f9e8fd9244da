package com.bravovik.remoteforsony.tools

/**
 * Wraps a string-to-string dictionary
 *
 * @param dict = a Map<String,String> containing the keys and values
 */
class JSONDictionary (val dict: Map<String,String>)
