/*
 * Declares a type with no fields, so Gson deserializing into it keeps none of the JSON.
 */
package com.garbetix.api.Model;

public class CashInhandCashBackRespo {
}
