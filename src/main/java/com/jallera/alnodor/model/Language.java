/*
 * Language codes; each name doubles as the URL segment, except en.
 */
package com.jallera.alnodor.model;

public enum Language {
    en, it, de, fr, es
}
