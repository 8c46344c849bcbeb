/*
 * Holds no fields, so equality falls back to object identity.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

public final class StockGraphDate {
}
