package com.drasanix.india.jplaylistparser.exception;

/**
 * A checked exception, thrown by AutoDetectParser when no parser fits.
 */
public class JPlaylistParserException extends Exception {

    public JPlaylistParserException(String message) {
        super(message);
    }
}
