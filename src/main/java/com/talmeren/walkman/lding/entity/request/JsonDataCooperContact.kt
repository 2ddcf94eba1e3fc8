/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataCooperContact {
}
