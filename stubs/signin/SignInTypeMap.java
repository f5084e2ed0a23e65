// Stand-in for the switch map that Play services' GoogleSignInClient uses to pick a sign-in
// intent: ordinals[type - 1] gives 1 (fallback web sign-in), 2 (the sign-in screen) or 3 (none).
package signin;

public final class SignInTypeMap {
    public static final int[] ordinals = {2, 1, 3};

    private SignInTypeMap() {
    }
}
