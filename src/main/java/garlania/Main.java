package garlania;

public class Main {

    /** Creates a new instance of Main */
    public Main() {
    }
    public static void main(String[] args)
    {
    }

}
