/*
 * Checks the session token update that use cases apply to server answers. It starts the stub
 * server before launching the app, so that launch can obtain a session, and stops it after each
 * test. A basket-get use case is pulled from the app's own component, and the test then gives it
 * answers without and with a token. Last, it reads the token back through a new Session built on
 * the app's shared preferences, showing the token was stored.
 */
package com.garrevio.whitelabel.logic.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.models.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import javax.inject.Provider;

/**
 * The session token update every use case applies to an answer (its newer-version gate is tested at its
 * boundary through the start flow in jobs/AppUpdateTest).
 */
@RunWith(RobolectricTestRunner.class)
public class UseCaseTest {
    private StubServer server;
    private UseCase<?, ?> useCase;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.launch();
        // Any use case would do here, since the token update is reached through the UseCase
        // reference.
        useCase = this.<UCBasketGet>provided("basketGetProvider");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAnswerWithoutATokenKeepsTheSession() throws Exception {
        Session session = useCase.sessionLazy.get();
        String token = session.getSessionToken();
        assertNotNull("the launch got a session", token);

        // A bare BaseResponse leaves sessionToken null, and the token the launch obtained must
        // survive it.
        useCase.updateSessionToken(new BaseResponse());
        assertEquals(token, session.getSessionToken());

        BaseResponse refreshed = new BaseResponse();
        refreshed.sessionToken = "fresh-token";
        // A non-null token replaces the old one on the same Session object the use case holds.
        useCase.updateSessionToken(refreshed);
        assertEquals("fresh-token", session.getSessionToken());
        // kept for the next start
        assertEquals("fresh-token", new Session(this.<SharedPreferences>provided("sharedPreferencesProvider")).getSessionToken());
    }

    /** An object from the app's own dependency graph, as its injected classes get it. */
    @SuppressWarnings("unchecked")
    private <T> T provided(String providerField) throws Exception {
        // Reads the component's private provider field by name, so a renamed field fails the test
        // with NoSuchFieldException. The unchecked cast means a wrong T only shows up as a
        // ClassCastException at the caller.
        Object component = WhitelabelComponentHolder.getInstance();
        Field field = component.getClass().getDeclaredField(providerField);
        field.setAccessible(true);
        return ((Provider<T>) field.get(component)).get();
    }
}
