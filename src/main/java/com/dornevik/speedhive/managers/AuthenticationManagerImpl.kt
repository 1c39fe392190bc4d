/*
 * Signs a single user in and out of an Azure AD B2C tenant through MSAL's multiple-account client
 * and hands out bearer headers for API calls. init() loads the config, writes it to a JSON file
 * and builds the MSAL app, moving the app state from Initializing to Ready or Error. A collector
 * set up at construction loads the stored account when the app becomes Ready, or signs out on
 * Error. Sign-in results go into the auth state, and a second collector reacts to them: it saves
 * credentials to prefs, signs out on errors, and updates the logged-in flag. init() must run
 * before launchSigninFlow, getAuthHeader or any sign-out, because it sets the lateinit callbacks
 * and the MSAL app.
 */
package com.dornevik.speedhive.managers

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.b2c.B2CAuthConfig
import com.dornevik.speedhive.models.b2c.B2CUser
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.localstorage.Storage
import com.dornevik.speedhive.utils.B2CConfiguration
import com.dornevik.speedhive.utils.safeLet
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Keys into the account's claims map, read in saveAsUserCreds; a missing claim gives a null field.
 */
private const val EXTRA_CLAIM_EMAIL = "signInNames.emailAddress"
private const val EXTRA_CLAIM_DORNEVIK_ACCOUNT_ID = "extension_dornevikAccountId"
/**
 * Retry limits for getAuthHeader. retryWhen numbers retries from 0, so attempt <= 3 allows four
 * retries, which makes five tries in all.
 */
private const val IA_EXCEPTION_RETRIES = 3
private const val IO_EXCEPTION_RETRIES = 3
/**
 * Fixed pause before each retry, so four retries add up to about 4 s of waiting.
 */
private const val RETRY_DELAY_MS = 1000L

/**
 * Open so that subclasses can override readConfig and getConfigFile.
 */
open class AuthenticationManagerImpl(
    val context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val appScope: AppScope,
    private val prefs: Prefs,
    protected val storage: Storage,
) : AuthenticationManager {

    /**
     * Null until loadAccount finds an account, and null again after signOutInternal;
     * getAuthHeaderAsync refuses to run without it.
     */
    protected var user: B2CUser? = null
    /**
     * Filled by readConfig, serialized by getConfigFile, and read for the authority, scope and
     * policy of every token request.
     */
    protected val currentConfig = MutableStateFlow<B2CAuthConfig?>(null)
    private var b2cApp: IMultipleAccountPublicClientApplication? = null
    private val _b2cAppState = MutableStateFlow<B2cAppState>(B2cAppState.None)
    private val _authState = MutableStateFlow<AuthState>(AuthState.None)
    /**
     * Starts from the persisted flag, so isLoggedIn has a value before MSAL has loaded.
     */
    private val _loggedInState = MutableStateFlow(prefs.isUserLoggedIn)
    override val authState: StateFlow<AuthState> = _authState.asStateFlow()

    /**
     * Assigned only in init(); signOutInternal and loadAccount call these, so both need init() to
     * have run.
     */
    private lateinit var clearUserPrefs: () -> Unit
    private lateinit var onLoadingAccountComplete: () -> Unit
    /**
     * Lets only one caller at a time run getAuthHeader, including its retries and delays, so
     * concurrent callers never start parallel silent token requests.
     */
    private val mutex = Mutex()

    override val b2cAppState: StateFlow<B2cAppState> = _b2cAppState.asStateFlow()

    override val loggedInState: StateFlow<Boolean> = _loggedInState.asStateFlow()

    /**
     * Emits the result of a single silent acquisition, and retryWhen resubscribes on failure; if
     * the error is not retryable or the retries run out, catch emits null, so callers get null
     * rather than an exception.
     */
    override suspend fun getAuthHeader(): String? = mutex.withLock {
        flow<String?> {
            emit(getAuthHeaderAsync())
        }.retryWhen { cause, attempt ->
            Timber.w("cause = $cause, attempt = $attempt")
            when {
                // MSAL client io_error is retried as a transient network failure.
                cause is MsalClientException && cause.errorCode == "io_error" && attempt <= IO_EXCEPTION_RETRIES -> {
                    Timber.w("'${cause.message}' detected, retrying in 1000 ms")
                    delay(RETRY_DELAY_MS)
                    true
                }

                // The requireNotNull checks in getAuthHeaderAsync throw IllegalArgumentException,
                // so these retries give the loading done in init() time to finish.
                cause is IllegalArgumentException && attempt <= IA_EXCEPTION_RETRIES -> {
                    // the user or the B2C app may not be available yet
                    delay(RETRY_DELAY_MS)
                    true
                }

                else -> false
            }
        }.catch {
            // This also covers MsalUiRequiredException; the silent callback has already set the
            // auth state for that case.
            emit(null)
        }
            .firstOrNull()
    }

    init {
        // Reacts to the app state for the lifetime of appScope; on Ready it loads the existing
        // account on the default dispatcher.
        _b2cAppState.onEach { appState ->
            when (appState) {
                is B2cAppState.Ready -> user = loadAccount()
                is B2cAppState.Error -> {
                    Timber.e(appState.error)
                    // A failure to create the MSAL app clears the user and the stored prefs.
                    signOutInternal()
                }
                is B2cAppState.Initializing -> Timber.i("loading MSAL")
                else -> {}
            }
        }.catch {
            Timber.e(it)
        }
            .flowOn(dispatcherProvider.default)
            .launchIn(appScope.scope)

        // The side effects run for every auth state; the filter further down only limits which
        // states change the logged-in flag.
        _authState.onEach { authState ->
            Timber.w("auth state: $authState")
            when (authState) {
                is AuthState.Success.Silent -> updateUserCreds(authState.result)
                is AuthState.Success.Interactive -> saveAsUserCreds(authState.result)
                is AuthState.Error -> {
                    var logMsg: String? = null
                    when {
                        // This B2C error code in the message is the forgot-password case named by
                        // the log text, and it leads to a sign-out.
                        authState.error.message?.contains("AADB2C90118") == true -> {
                            signOutInternal()
                            logMsg = "forgot password case is not supported yet, hence - signout"
                        }
                        authState.error is MsalClientException -> logMsg = "Exception inside MSAL"
                        authState.error is MsalServiceException -> logMsg =
                            "Exception when communicating with the STS, likely config issue"
                    }
                    Timber.e(authState.error, logMsg)
                }
                is AuthState.SignedOut, is AuthState.InteractiveSigninRequired -> signOutInternal()
                else -> Timber.w("noop for $authState")
            }
        }
            .filter { authState -> authState is AuthState.Success.Interactive || authState is AuthState.SignedOut }
            .onEach { authState -> _loggedInState.value = authState is AuthState.Success.Interactive }
            .catch { Timber.e(it) }
            .flowOn(dispatcherProvider.io)
            .launchIn(appScope.scope)
    }

    /**
     * Writes the current config as JSON each time it is called, and MSAL reads that file when it
     * creates the app; a null config is written as the JSON literal null.
     */
    open fun getConfigFile(): File = storage.createAndWrite("b2c_config.json") { file ->
        file.writeText(Gson().toJson(currentConfig.value))
    }

    /**
     * A silent refresh replaces only the access token and keeps the stored profile.
     */
    private fun updateUserCreds(result: IAuthenticationResult) {
        prefs.updateUserCreds {
            it.token.accessToken = result.accessToken
        }
    }

    /**
     * Interactive sign-in rewrites all stored credentials; the names come from user, which the
     * interactive callback loads before it emits Success.Interactive.
     */
    private fun saveAsUserCreds(result: IAuthenticationResult) {
        val email = result.account.claims?.get(EXTRA_CLAIM_EMAIL) as String?
        val userId = result.account.claims?.get(EXTRA_CLAIM_DORNEVIK_ACCOUNT_ID) as String?

        val token = OAuthTokenModel().apply {
            accessToken = result.accessToken
            tokenType = result.authenticationScheme
        }
        val userReturnModel = UserReturnModel().apply {
            this.email = email
            this.userId = userId
            this.givenName = user?.name
            this.surName = user?.surname
        }
        prefs.saveUserCreds(
            UserLoginCredentials(
                token,
                userReturnModel
            )
        )
    }

    /**
     * Turns MSAL's account callback into a suspend call. Zero accounts resume with null, and more
     * than one account fails with IllegalStateException. onLoadingAccountComplete runs only on
     * success, after the continuation has resumed.
     */
    private suspend fun loadAccount(): B2CUser? = suspendCoroutine { continuation ->
        b2cApp?.getAccounts(object : IPublicClientApplication.LoadAccountsCallback {
            override fun onTaskCompleted(result: List<IAccount>) {
                val users = B2CUser.getB2CUsersFromAccountList(result)
                if (users.size > 1)
                    continuation.resumeWith(Result.failure(IllegalStateException("only 1 user is supported")))
                else {
                    continuation.resumeWith(Result.success(users.firstOrNull()))
                    onLoadingAccountComplete()
                }
            }

            override fun onError(exception: MsalException) {
                Timber.e(exception, "failed to load user")
                continuation.resumeWith(Result.failure(exception))
            }
        })
    }

    /**
     * Sets Initializing first, then stores the callbacks, then reads the config and builds the app
     * on the IO dispatcher; readConfig must come before getConfigFile, which serializes
     * currentConfig.
     */
    override fun init(onLoadingComplete: () -> Unit, onSignout: () -> Unit) {
        _b2cAppState.value = B2cAppState.Initializing
        clearUserPrefs = onSignout
        onLoadingAccountComplete = onLoadingComplete
        appScope.scope.launch(dispatcherProvider.io) {
            readConfig()
            // The listener only changes the app state; the collector in the init block does the
            // follow-up work.
            PublicClientApplication.createMultipleAccountPublicClientApplication(
                context,
                getConfigFile(),
                object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                        b2cApp = application
                        _b2cAppState.value = B2cAppState.Ready
                    }

                    override fun onError(exception: MsalException) {
                        _b2cAppState.value = B2cAppState.Error(exception)
                    }
                })
        }
    }

    override fun launchSigninFlow(activity: Activity?) {
        // The InProgress check stops a second interactive prompt from starting while one is still
        // running.
        if (activity == null || _authState.value == AuthState.InProgress) {
            Timber.w("wrong state")
            return
        }
        if (b2cApp == null || _b2cAppState.value != B2cAppState.Ready) {
            Timber.w("MSAL B2C is not ready")
            return
        }
        // With no config nothing happens and the auth state stays as it was; Prompt.LOGIN makes
        // the user enter credentials even if a session exists.
        currentConfig.value?.let { config ->
            _authState.value = AuthState.InProgress
            val signInParameters = AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .fromAuthority(config.authorities?.first()?.authorityUrl)
                .withScopes(arrayListOf(config.scope))
                .withPrompt(Prompt.LOGIN)
                .withCallback(getAuthInteractiveCallback())
                .build()
            b2cApp?.acquireToken(signInParameters)
        }
    }

    override fun signOut() {
        // Only sets the state; the collector then runs signOutInternal and sets the logged-in flag
        // to false.
        _authState.value = AuthState.SignedOut
    }

    /**
     * Clears the in-memory user and the flag at once, so isLoggedIn returns false right away;
     * removing the account and clearing prefs run later, and any failure there is only logged.
     */
    private fun signOutInternal() {
        Timber.d("signout internal")
        val signedOutUser = user
        user = null
        _loggedInState.value = false
        appScope.scope.launch(dispatcherProvider.default) {
            runCatching {
                signedOutUser?.signOut(requireNotNull(b2cApp))
                clearUserPrefs()
            }.onFailure {
                Timber.e(it, "failed to remove account")
            }
        }
    }

    override fun isLoggedIn(): Boolean = _loggedInState.value

    private suspend fun getAuthHeaderAsync(): String =
        suspendCancellableCoroutine { continuation ->
            requireNotNull(user) { "user is null" }
            requireNotNull(b2cApp) { "b2c app is null" }
            val silentCallback = object : SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    // Setting this state makes the collector save the refreshed access token to
                    // prefs.
                    _authState.value = AuthState.Success.Silent(authenticationResult)
                    continuation.resumeWith(Result.success(authenticationResult.authorizationHeader))
                }

                override fun onError(exception: MsalException) {
                    Timber.w("silent authentication failed")
                    if (exception is MsalUiRequiredException) {
                        /* Tokens expired or no session, retry with interactive */
                        Timber.w(
                            exception,
                            "Tokens expired or no session, retry with interactive"
                        )
                        // This state makes the collector sign out; the failure resumed below is
                        // not retried by getAuthHeader, which then returns null.
                        _authState.value = AuthState.InteractiveSigninRequired
                    } else {
                        _authState.value = AuthState.Error(exception)
                    }
                    continuation.resumeWith(Result.failure(exception))
                }
            }
            safeLet(user, b2cApp, currentConfig.value) { currentUser, app, config ->
                currentUser.acquireTokenSilentAsync(
                    app,
                    config.policy,
                    arrayListOf(config.scope),
                    silentCallback,
                    requireNotNull(config.authorities?.first()?.authorityUrl)
                )
            }
            continuation.invokeOnCancellation {
                Timber.w("acquireTokenSilentAsync canceled")
            }
        }

    private fun getAuthInteractiveCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                Timber.d("Successfully authenticated")
                // The account is loaded before Success.Interactive is emitted, so saveAsUserCreds
                // can read the user's names; a load failure (for example two accounts) becomes
                // SignedOut.
                appScope.scope.launch {
                    runCatching {
                        user = loadAccount()
                        Timber.d("loaded user: $user")
                        _authState.value = AuthState.Success.Interactive(authenticationResult)
                    }.onFailure {
                        Timber.e(it, "failed to load user after sign-in")
                        _authState.value = AuthState.SignedOut
                    }
                }
            }

            override fun onError(exception: MsalException) {
                Timber.w("Authentication failed")
                _authState.value = AuthState.Error(exception)
            }

            /**
             * A cancelled login is handled as a sign-out, which clears the user and the stored
             * prefs.
             */
            override fun onCancel() {
                Timber.w("User cancelled login.")
                _authState.value = AuthState.SignedOut
            }
        }
    }

    open fun readConfig() {
        // Overridable source of the config; its result is what getConfigFile writes and what every
        // request reads.
        currentConfig.value = B2CConfiguration.buildConfig()
    }
}
