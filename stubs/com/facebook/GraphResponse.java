// Stand-in for the Facebook SDK's GraphResponse (Facebook login): handed to a GraphRequest callback; the app reads
// nothing from it.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
