/*
 * Finds Spring Security 3's context, authentication, principal and username accessors by
 * reflection, so the code compiles without that library. Each public getter returns a Method,
 * looking it up once through a private loader that likewise caches its declaring Class. The
 * methods form a chain: getContext on the holder, then getAuthentication on that result, then
 * getPrincipal, then getUsername on the principal.
 */
package com.hp.sw.bto.security.audit.springsecurity;

import java.lang.reflect.Method;

public class SpringSecurity3Util {

	/**
	 * Null until the first successful lookup; a failed lookup leaves them null, so later calls try
	 * again.
	 */
	private static Class<?> securityContextHolderType;
	private static Class<?> securityContextType;
	private static Class<?> authenticationType;
	private static Class<?> userDetailsType;

	/**
	 * Public no-argument methods found with getMethod and cached after the first success.
	 */
	private static Method getContextMethod;
	private static Method getAuthenticationMethod;
	private static Method getPrincipalMethod;
	private static Method getUsernameMethod;
	

	/**
	 * getContext is static on the holder, so Method.invoke needs no target object for it.
	 */
	public static Method getGetContextMethod() throws ClassNotFoundException, NoSuchMethodException {
		if (getContextMethod != null)
			return getContextMethod;

		getContextMethod = getSecurityContextHolderType().getMethod("getContext");
		return getContextMethod;
	}

	public static Method getGetAuthenticationMethod() throws ClassNotFoundException, NoSuchMethodException {
		if (getAuthenticationMethod != null)
			return getAuthenticationMethod;

		getAuthenticationMethod = getSecurityContextType().getMethod("getAuthentication");
		return getAuthenticationMethod;
	}

	public static Method getGetPrincipalMethod() throws ClassNotFoundException, NoSuchMethodException {
		if (getPrincipalMethod != null)
			return getPrincipalMethod;

		getPrincipalMethod = getAuthenticationType().getMethod("getPrincipal");
		return getPrincipalMethod;
	}

	public static Method getGetUsernameMethod() throws ClassNotFoundException, NoSuchMethodException {
		if (getUsernameMethod != null)
			return getUsernameMethod;

		// Method.invoke rejects a principal that is not a UserDetails, so this applies only to
		// such principals.
		getUsernameMethod = getUserDetailsType().getMethod("getUsername");
		return getUsernameMethod;
	}
	
	
	private static Class<?> getSecurityContextHolderType() throws ClassNotFoundException {
		if (securityContextHolderType != null)
			return securityContextHolderType;
		
		// Throws ClassNotFoundException when Spring Security is not on the classpath, and the
		// public getter passes it on.
		securityContextHolderType = Class.forName("org.springframework.security.core.context.SecurityContextHolder");
		return securityContextHolderType;
	}

	private static Class<?> getSecurityContextType() throws ClassNotFoundException {
		if (securityContextType != null)
			return securityContextType;

		securityContextType = Class.forName("org.springframework.security.core.context.SecurityContext");
		return securityContextType;
	}

	private static Class<?> getAuthenticationType() throws ClassNotFoundException {
		if (authenticationType != null)
			return authenticationType;

		authenticationType = Class.forName("org.springframework.security.core.Authentication");
		return authenticationType;
	}

	private static Class<?> getUserDetailsType() throws ClassNotFoundException {
		if (userDetailsType != null)
			return userDetailsType;

		userDetailsType = Class.forName("org.springframework.security.core.userdetails.UserDetails");
		return userDetailsType;
	}
}
