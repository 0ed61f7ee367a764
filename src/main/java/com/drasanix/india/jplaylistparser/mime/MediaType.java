package com.drasanix.india.jplaylistparser.mime;

/**
 * Has no members or constants.
 */
public final class MediaType {
}
