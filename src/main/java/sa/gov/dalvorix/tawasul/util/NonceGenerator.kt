package sa.gov.dalvorix.tawasul.util

import java.security.SecureRandom
import java.util.Base64

class NonceGenerator {

    fun main() {
        val nonce = generateNonce()
        println("Generated Nonce: $nonce")
    }

    // Function to generate a nonce
    fun generateNonce(length: Int = 32): String {
        // Example: 32 bytes are 256 bits, which encode to 43 URL-safe characters without padding.
        // A negative length throws.
        val secureRandom = SecureRandom()
        val nonceBytes = ByteArray(length)
        secureRandom.nextBytes(nonceBytes)
        // Encode the random bytes to a URL-safe Base64 string
        return Base64.getUrlEncoder().withoutPadding().encodeToString(nonceBytes)
    }

}
