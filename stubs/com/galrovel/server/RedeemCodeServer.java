// Stand-in for the game's code-redemption server (a game's server, not rebuilt): it refuses every
// code, and its answer is "false".
package com.galrovel.server;

public class RedeemCodeServer {
    public static String Convert(String code) {
        return "false";
    }
}
