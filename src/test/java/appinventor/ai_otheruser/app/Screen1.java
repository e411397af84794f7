package appinventor.ai_otheruser.app;

/** A screen of another App Inventor user's app. */
public class Screen1 extends com.example.adsapp.Screen {
}
