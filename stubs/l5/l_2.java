// Stand-in for the library's one-argument function type that c5's join helpers take as a transform.
package l5;

public interface l_2 {
    Object invoke(Object argument);
}
