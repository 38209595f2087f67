/*
 * Wraps Firebase Authentication for email/password accounts and Google sign-in, and reports each
 * outcome through a listener callback. Google sign-in takes two steps: signInWithGoogleAccount
 * launches the Google account picker under GOOGLE_SIGN_IN_RC, and the host activity must then pass
 * the returned Intent to onSignInWithGoogleAccountResult. That method exchanges the Google ID
 * token for a Firebase credential. Each sign-in or sign-up path ends in one listener call with a
 * success flag, plus the user read from auth.currentUser on success. The shared FirebaseAuth
 * instance holds the session that signOut clears and currentUser exposes.
 */
package fr.braratec.octodroid.account

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import fr.braratec.octodroid.R
import fr.braratec.octodroid.account.listener.OnAccountCreationListener
import fr.braratec.octodroid.account.listener.OnAccountLoginListener
import fr.braratec.octodroid.account.listener.OnAccountPasswordLostEmailSentListener
import fr.braratec.octodroid.tool.Log

/**
 * The context is used only in init, to read the client id resource and build the Google client; it
 * is not kept as a field.
 */
class FirebaseAccountManager(
    context: Context
) {


    //##############################################################################################
    // Properties.
    //##############################################################################################

    internal val auth: FirebaseAuth
    /**
     * Built once in init and used only to create the sign-in Intent.
     */
    private val googleSignInClient: GoogleSignInClient


    //##############################################################################################
    // Default methods.
    //##############################################################################################

    init {
        auth = FirebaseAuth.getInstance()

        // requestIdToken makes the returned account carry the ID token that firebaseAuthWithGoogle
        // turns into a Firebase credential; the web client id comes from the string resources.
        val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
    }

    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount, listener: OnAccountLoginListener) {
        val googleAccountId: String = account.id!!
        Log.d("FirebaseAccountManager", "firebaseAuthWithGoogle:$googleAccountId")

        // The second argument is the access token; only the ID token is passed.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        // The callback runs asynchronously after Firebase answers, so on success currentUser
        // already holds the newly signed-in user.
        auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                listener.onAccountLoggedIn(true, auth.currentUser)
            } else {
                listener.onAccountLoggedIn(false)
            }
        }
    }


    //##############################################################################################
    // Methods.
    //##############################################################################################

    fun onSignInWithGoogleAccountResult(data: Intent?, listener: OnAccountLoginListener) {
        // This is the Intent delivered to the activity's result callback; the task is read at once
        // with getResult, and a failed Google sign-in surfaces as ApiException.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // Google Sign In was successful, authenticate with Firebase...
            val account = task.getResult(ApiException::class.java)
            firebaseAuthWithGoogle(account, listener)
        } catch (exception: ApiException) {
            Log.w("FirebaseAccountManager", "onSignInWithGoogleAccountResult.failed", exception)
            // The user argument keeps its null default, so callers must check success before using
            // it.
            listener.onAccountLoggedIn(success = false)
        }
    }

    fun recoverPassword(email: String, listener: OnAccountPasswordLostEmailSentListener) {
        // The same email is handed back to the listener, so the caller can show which address the
        // request concerned.
        auth.sendPasswordResetEmail(email).addOnCompleteListener { task ->
            listener.onPasswordLostEmailSent(task.isSuccessful, email)
        }
    }

    fun signInWithEmailAndPassword(email: String, password: String, listener: OnAccountLoginListener): Task<AuthResult> {
        // The task is returned so callers can attach further listeners; the listener here is
        // notified either way.
        return auth.signInWithEmailAndPassword(email, password).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                listener.onAccountLoggedIn(true, auth.currentUser)
            } else {
                listener.onAccountLoggedIn(false)
            }
        }
    }

    fun signInWithGoogleAccount(activity: Activity) {
        val signInIntent = googleSignInClient.signInIntent
        // The result comes back through the activity's onActivityResult, which must match
        // GOOGLE_SIGN_IN_RC and forward the data to onSignInWithGoogleAccountResult.
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN_RC)
    }

    fun signUpWithEmailAndPassword(email: String, password: String, listener: OnAccountCreationListener): Task<AuthResult> {
        // When creation succeeds, Firebase also signs the new user in, which is why currentUser
        // can be passed to the listener.
        return auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                listener.onAccountCreation(true, auth.currentUser)
            } else {
                listener.onAccountCreation(false)
            }
        }
    }

    fun signOut() {
        // After this call, currentUser returns null until the next successful sign-in.
        auth.signOut()
    }


    //##############################################################################################
    // Getters & Setters.
    //##############################################################################################

    val currentUser: FirebaseUser?
        get() = auth.currentUser


    //##############################################################################################
    // Overridden methods.
    //##############################################################################################


    //##############################################################################################
    // Inner classes.
    //##############################################################################################


    //##############################################################################################
    // Listeners.
    //##############################################################################################


    //##############################################################################################
    // Companion.
    //##############################################################################################

    companion object {

        /**
         * The request code the host activity compares in its result callback to recognise the
         * Google sign-in reply.
         */
        const val GOOGLE_SIGN_IN_RC: Int = 5687

    }


}
