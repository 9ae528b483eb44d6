/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pririvex.banksoal.tescpns.activity;

class EmptyMarker {
}
