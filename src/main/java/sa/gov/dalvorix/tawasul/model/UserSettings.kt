/*
 * Keeps the signed-in user's tokens and profile in an AES256-encrypted preferences file and
 * mirrors them in public fields. The companion creates one shared instance from the app context,
 * and its init opens the store and loads the fields through readSettings. Callers change the
 * fields and then call commitSettings to write them back. clearUserSettings wipes both the
 * encrypted and the default preferences but keeps the public token.
 */
package sa.gov.dalvorix.tawasul.model

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import sa.gov.dalvorix.tawasul.TawasulApp

class UserSettings private constructor(mContext: Context) {

    /**
     * Assigned once in init; every get and put reads or writes through this encrypted store.
     */
    private val mSharedPreferences: SharedPreferences
    var privateToken: String? = null
    var publicToken: String? = null

    var refreshToken: String? = null
    var accessToken: String? = null
    var user: User? = null
    var isLoggedIn: Boolean = false

    /**
     * Nothing here sets this, so commitSettings writes back the value readSettings loaded.
     */
    private var isTermsAccepted: Boolean = false

    var iAMToken: String? = null
        private set

    fun setIAMToken(iamToken: String) {
        this.iAMToken = iamToken
    }

    companion object {
        private const val KEY_PRIVATE_TOKEN_ID = "uti"
        private const val KEY_PUBLIC_LOGIN_TOKEN_ID = "clt"
        private const val KEY_REFRESH_TOKEN_ID = "rct"
        private const val KEY_ACCESS_TOKEN = "att"


        /**
         * Built eagerly when the companion initializes, so the app context must already be
         * available at that point.
         */
        var instance = UserSettings(TawasulApp.getAppContext())
        @JvmField
        var userType: Int = 0
        private const val KEY_USER_FIRST_NAME = "ufn"
        private const val KEY_USER_SECOND_NAME = "usn"
        private const val KEY_USER_EMAIL = "ue"
        private const val KEY_USER_MOBILE_NO = "umn"
        private const val KEY_USER_NATIONAL_ID = "uni"
        private const val KEY_USER_TERMS_ACCEPTED = "uta"
    }

    init {
        val mainKey = MasterKey.Builder(mContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        mSharedPreferences = EncryptedSharedPreferences.create(
            mContext,
            "secret_shared_prefs",
            mainKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        readSettings()
    }

    private fun readSettings() {
        // The User is created only once; later reads overwrite the fields of that same object.
        if (user == null)
            user = User()

        privateToken = get(KEY_PRIVATE_TOKEN_ID)
        publicToken = get(KEY_PUBLIC_LOGIN_TOKEN_ID)
        refreshToken = get(KEY_REFRESH_TOKEN_ID)
        accessToken = get(KEY_ACCESS_TOKEN)
        user!!.nameAr = get(KEY_USER_FIRST_NAME)
        user!!.nameEn = get(KEY_USER_SECOND_NAME)
        user!!.email = get(KEY_USER_EMAIL)
        user!!.mobileNumber = get(KEY_USER_MOBILE_NO)
        user!!.nationalId = get(KEY_USER_NATIONAL_ID)
        isTermsAccepted = mSharedPreferences.getBoolean(KEY_USER_TERMS_ACCEPTED, false)
        // Login depends only on the private token: after clearUserSettings it is "", so this is
        // false.
        isLoggedIn = !TextUtils.isEmpty(privateToken)
    }

    fun commitSettings() {
        // Each token must be non-null here; a null one throws, and the puts before it have already
        // been applied.
        put(KEY_PRIVATE_TOKEN_ID, privateToken!!)
        put(KEY_PUBLIC_LOGIN_TOKEN_ID, publicToken!!)
        put(KEY_REFRESH_TOKEN_ID, refreshToken!!)
        put(KEY_ACCESS_TOKEN, accessToken!!)
        put(KEY_USER_FIRST_NAME, user!!.nameAr)
        put(KEY_USER_SECOND_NAME, user!!.nameEn)
        put(KEY_USER_EMAIL, user!!.email.trim())
        put(KEY_USER_MOBILE_NO, user!!.mobileNumber)
        put(KEY_USER_NATIONAL_ID, user!!.nationalId)
        mSharedPreferences.edit().putBoolean(KEY_USER_TERMS_ACCEPTED, isTermsAccepted).apply()
    }

    fun put(key: String, value: String) {
        mSharedPreferences.edit().putString(key, value).apply()
    }

    operator fun get(key: String): String {
        // A missing key gives "" rather than null, so an empty store loads every field as an empty
        // string.
        return mSharedPreferences.getString(key, "").toString()
    }

    fun clearUserSettings() {
        //don't delete public token
        val token = publicToken
        PreferenceManager.getDefaultSharedPreferences(TawasulApp.getAppContext()).edit().clear().apply()
        mSharedPreferences.edit().clear().apply()
        privateToken = ""
        refreshToken = ""
        // Reloads the now-empty values, restores the public token and commits, so the public token
        // is the only token left.
        readSettings()
        publicToken = token
        commitSettings()
    }
}
