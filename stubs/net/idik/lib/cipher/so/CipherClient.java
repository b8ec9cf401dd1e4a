package net.idik.lib.cipher.so;

/**
 * Stand-in for the generated class that holds the maker's hidden strings. It decodes nothing: the
 * in-house server's address is the system property "inhouse.domain", by default a server on this
 * machine.
 */
public class CipherClient {
    public static String getCommonInHouseAdDomain() {
        return System.getProperty("inhouse.domain", "http://localhost:8080/");
    }
}
