// Stand-in for the database library's statement interface: a bindable program that can be executed.
package db;

public interface ExecutableStatement extends BindableProgram {
    long executeInsert();

    int executeUpdateDelete();
}
