/*
 * Checks how a request becomes parameters and how its Basic authorization header is built.
 */
package com.lorlaro.health.base;

import static org.junit.Assert.assertEquals;

import com.lorlaro.health.modules.login.vo.request.LoginRequest;
import com.lorlaro.health.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** What a request sends: its declared fields as parameters, and the Basic credentials header. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    @Test
    public void aRequestSendsEachDeclaredFieldAsAParameter() {
        Map<String, String> params = new LoginRequest("20230501", MD5.getMD5Code("123456")).getMapParams();
        // The keys must come out in exactly this order, so getMapParams has to return a map that
        // keeps insertion order.
        assertEquals(Arrays.asList("client", "account", "passwd"), Arrays.asList(params.keySet().toArray()));
        assertEquals("android", params.get("client"));
        // passwd carries the MD5 hex digest the request was given, never the plain password.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", params.get("passwd"));
    }

    @Test
    public void theBasicHeaderEncodesAccountAndPassword() {
        // Tiny one-letter inputs keep the expected value short: the scheme word, a space, then the
        // encoded pair.
        assertEquals("Basic YTpi", BaseRequestHeader.createBasicValue("a", "b"));
    }
}
