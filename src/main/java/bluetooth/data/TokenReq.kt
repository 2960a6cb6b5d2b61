package bluetooth.data

import android.util.Base64

/**
 * Token request (0xA0) carrying the Base64-decoded token.
 */
class TokenReq(token: String) : Command(0xA0.toByte(), 0, data = Base64.decode(token, Base64.DEFAULT)) {

}
