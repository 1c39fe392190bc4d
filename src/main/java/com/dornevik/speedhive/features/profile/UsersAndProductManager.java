/*
 * Singleton that loads follower lists, profiles, personal results and products and broadcasts each
 * outcome on the default EventBus. Each public get method asks an API reached through KoinBridge
 * for a request Observable and pushes it into that channel's PublishSubject. The constructor's
 * subscriptions run the surviving request and pass its result to a private send method. Success
 * posts the payload, wrapped in PublicFollowers or PublicProfile on the two public channels.
 * Failure posts an empty marker class, except on the public profile and products channels, which
 * post nothing on error. Subscribers tell channels apart only by the posted type.
 */
package com.dornevik.speedhive.features.profile;

import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.utils.KoinBridge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UsersAndProductManager {

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call, so the constructor's
     * subscriptions start on the thread that first calls this.
     */
    public static UsersAndProductManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Posted with no data when a getFollowers request fails; the Throwable is dropped.
     */
    public static class FollowFriendsError {
    }

    /**
     * Posted with no data when a getPublicFollowers request fails.
     */
    public static class PublicFollowFriendsError {
    }

    /**
     * Wraps the public-profile result so subscribers can tell it from the bare SpeedhiveProfile
     * that getProfile posts.
     */
    public static class PublicProfile {
        public SpeedhiveProfile speedhiveProfile;

        PublicProfile(SpeedhiveProfile speedhiveProfile) {
            this.speedhiveProfile = speedhiveProfile;
        }
    }

    /**
     * Wraps the public-followers result so it is not delivered to subscribers of the bare
     * FollowFriends that getFollowers posts.
     */
    public static class PublicFollowers {
        public FollowFriends followFriends;

        PublicFollowers(FollowFriends followFriends) {
            this.followFriends = followFriends;
        }
    }

    /**
     * Posted when a getProfile request fails.
     */
    public static class ErrorProfile {
    }


    /**
     * Posted when a getPersonalResults request fails.
     */
    public static class ErrorPersonalResults {
    }

    /**
     * Each subject carries whole request Observables. Debounce keeps only the last one emitted
     * within the window (750 ms for followers, 500 ms otherwise), so only that one is subscribed.
     * Each inner error goes to its own error handler, so one failure does not end the channel.
     * Results arrive on the main thread. The subjects are subscribed here, on the creating thread,
     * so that a request made as soon as the manager exists is not lost.
     */
    private UsersAndProductManager() {
        getFollowers.debounce(750, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(transaction ->
                transaction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendFollowers, this::sendErrorFollowers));

        getPublicFollowers.debounce(750, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(transaction ->
                transaction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendPublicFollowers, this::sendErrorPublicFollowers));

        getPublicProfile.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(transaction ->
                transaction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendPublicProfile, this::sendErrorPublicProfile));

        getProfile.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(transaction ->
                transaction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendProfile, this::sendErrorProfile));

        getPersonalResults.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(transaction ->
                transaction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendPersonalResults, this::sendErrorPersonalResults));

        getProducts.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(transaction ->
                transaction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendProducts, this::sendErrorProducts));
    }

    /**
     * Loaded only when getInstance first reads INSTANCE.
     */
    private static class LazyHolder {
        static final UsersAndProductManager INSTANCE = new UsersAndProductManager();
    }

    /*============================================= Followers =================================================*/
    private PublishSubject<Observable<FollowFriends>> getFollowers = PublishSubject.create();

    /**
     * The Observable is only pushed here; it is subscribed only if no other followers request
     * follows within 750 ms. Example: calls at 0 ms and 400 ms leave only the second, which is
     * subscribed at about 1150 ms.
     */
    public void getFollowers(String accountId, String viewerId) {
        getFollowers.onNext(KoinBridge.INSTANCE.getUsersAndProductsApi().getFollowers(accountId, viewerId));
    }

    /**
     * Posts the bare FollowFriends.
     */
    private void sendFollowers(FollowFriends t) {
        EventBus.getDefault().post(t);
    }

    /*============================================= Followers =================================================*/
    private void sendErrorFollowers(Throwable e) {
        EventBus.getDefault().post(new FollowFriendsError());
    }

    /*============================================= Public Followers =================================================*/
    private PublishSubject<Observable<FollowFriends>> getPublicFollowers = PublishSubject.create();

    public void getPublicFollowers(String accountId, String viewerId) {
        // Same API call as getFollowers but on its own subject, so neither debounce drops the
        // other's request, and the result is posted wrapped in PublicFollowers.
        getPublicFollowers.onNext(KoinBridge.INSTANCE.getUsersAndProductsApi().getFollowers(accountId, viewerId));
    }

    private void sendPublicFollowers(FollowFriends t) {
        EventBus.getDefault().post(new PublicFollowers(t));
    }

    /*============================================= Public Followers =================================================*/
    private void sendErrorPublicFollowers(Throwable e) {
        EventBus.getDefault().post(new PublicFollowFriendsError());
    }

    /*============================================= Public Profile =================================================*/
    private PublishSubject<Observable<SpeedhiveProfile>> getPublicProfile = PublishSubject.create();

    public void getPublicProfile(String accountId, String viewerId) {
        // Shares the 500 ms debounce with the call made by getPersonalResults, so either can
        // replace the other's pending request.
        getPublicProfile.onNext(KoinBridge.INSTANCE.getUsersAndProductsApi().getPublicProfile(accountId, viewerId, true, true, true, true));
    }

    private void sendPublicProfile(SpeedhiveProfile t) {
        EventBus.getDefault().post(new PublicProfile(t));
    }

    /**
     * Public profile failures post no event, so a subscriber waiting for PublicProfile gets
     * nothing.
     */
    private void sendErrorPublicProfile(Throwable e) {
        //Ignore
    }

    /*============================================= Profile =================================================*/
    private PublishSubject<Observable<SpeedhiveProfile>> getProfile = PublishSubject.create();

    public void getProfile(String accountId, String viewerId) {
        // The last argument is the current time in epoch milliseconds, so each call passes a
        // different value.
        getProfile.onNext(KoinBridge.INSTANCE.getUsersAndProductsApi().getSpeedhiveProfile(accountId, viewerId, true, true, true, true, new Date().getTime()));
    }

    private void sendProfile(SpeedhiveProfile t) {
        // Posted bare, unlike the PublicProfile wrapper.
        EventBus.getDefault().post(t);
    }

    /*============================================= Profile =================================================*/
    private void sendErrorProfile(Throwable e) {
        EventBus.getDefault().post(new ErrorProfile());
    }

    /*============================================= Personal Results =================================================*/
    private PublishSubject<Observable<ArrayList<Event>>> getPersonalResults = PublishSubject.create();

    public void getPersonalResults(String accountId, String viewerId) {
        // Also queues a public profile request for the same account, so a success produces two
        // events: a PublicProfile and the results list.
        getPublicProfile(accountId, viewerId);
        // The arguments 30, 0 and "motorized" are fixed; callers cannot change them.
        getPersonalResults.onNext(KoinBridge.INSTANCE.getEventResultsApi().getPersonalResults(accountId, 30, 0, "motorized"));
    }

    private void sendPersonalResults(ArrayList<Event> t) {
        // EventBus matches on the runtime class, so any subscriber taking ArrayList receives this
        // list whatever its element type.
        EventBus.getDefault().post(t);
    }

    /*============================================= Personal Results =================================================*/
    private void sendErrorPersonalResults(Throwable e) {
        EventBus.getDefault().post(new ErrorPersonalResults());
    }

    /*============================================= Products =================================================*/
    private PublishSubject<Observable<AccountsProductsChipsModel>> getProducts = PublishSubject.create();

    public void getProducts(String accountId) {
        // Debounced by 500 ms like the profile channels.
        getProducts.onNext(KoinBridge.INSTANCE.getUsersAndProductsApi().getProducts(accountId));
    }

    private void sendProducts(AccountsProductsChipsModel t) {
        EventBus.getDefault().post(t);
    }

    /**
     * Products failures post no event.
     */
    private void sendErrorProducts(Throwable e) {
    }
}
