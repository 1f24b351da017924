/*
 * Checks SpringSecurity3Util from two sides. With Spring Security present, its four reflective
 * methods chain from the static context to the user name. Without it, asking for the first method
 * fails with ClassNotFoundException.
 */
package com.hp.sw.bto.security.audit.springsecurity;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;

import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SpringSecurity3UtilTest {
	@Test
	public void theFourMethodsGiveTheLoggedInUserName() throws Exception {
		User user = new User("bob", "secret", Collections.<GrantedAuthority>emptyList());
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
		try {
			Object context = SpringSecurity3Util.getGetContextMethod().invoke(null);
			Object authentication = SpringSecurity3Util.getGetAuthenticationMethod().invoke(context);
			Object principal = SpringSecurity3Util.getGetPrincipalMethod().invoke(authentication);

			assertEquals("bob", SpringSecurity3Util.getGetUsernameMethod().invoke(principal));
		} finally {
			// clearContext stops the authentication set here from leaking into other tests on the
			// same thread.
			SecurityContextHolder.clearContext();
		}
	}

	@Test
	public void failsWithClassNotFoundWithoutSpringSecurityOnTheClassPath() throws Exception {
		URL classes = SpringSecurity3Util.class.getProtectionDomain().getCodeSource().getLocation();
		// The loader sees only the directory or jar that holds SpringSecurity3Util, and its parent
		// is the system loader's parent, which skips the application class path. So no Spring
		// Security class can be found through it.
		URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getSystemClassLoader().getParent());
		try {
			// Reflection wraps what the static method throws in InvocationTargetException, so the
			// test looks at its cause. The test expects ClassNotFoundException there rather than a
			// linkage error, which means the Spring Security class is looked up by name.
			loader.loadClass(SpringSecurity3Util.class.getName()).getMethod("getGetContextMethod").invoke(null);
			fail();
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		} finally {
			// Closing the URLClassLoader releases the files it opened.
			loader.close();
		}
	}
}
