/*
 * Shows one category of hard-coded caption quotes in a vertical list chosen by an integer from the
 * launching Intent, and routes every exit through an interstitial ad. onCreate wires the back
 * button and looks up the title and list views, reads the index, then calls populateQuotes once.
 * populateQuotes fills the shared quotes list for the matching case, sets the title, and attaches
 * a fresh QuotesAdapter holding that same list. The adapter inflates one row per quote, requests a
 * native ad into each row it creates, and shows or hides that ad slot on each bind according to
 * the interval string kept in SplashActivity.adVisibility.
 */
package com.dortanix.multimedia.videodlpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

import java.util.ArrayList;

/**
 * Keeps its state in public fields that populateQuotes and the adapter read directly. That means
 * onCreate must fill recyclerView, titleText, categoryIndex and quotes before populateQuotes runs;
 * if any is still null at that point, the first case that runs throws a NullPointerException.
 */
public class QuotesByCatActivity extends AppCompatActivity  {

    /**
     * Gets its layout manager in onCreate and its adapter inside populateQuotes. If the category
     * index has no matching case, no adapter is ever attached, so the list stays empty.
     */
    public RecyclerView recyclerView;
    /**
     * Created empty in onCreate and filled only by populateQuotes. The adapter is given this same
     * ArrayList object, not a copy, so its item count is the number of add calls made for the
     * chosen case.
     */
    public ArrayList<String> quotes;

    /**
     * Read from the Intent extra "count" in onCreate. Valid values are 0 through 22 inclusive. A
     * missing extra becomes 0, which selects the Art case.
     */
    public int categoryIndex; //0 for Art, 1 for Photography, and so on

    /**
     * Each case in populateQuotes overwrites this view's text with the category name. For an
     * unmatched index the view keeps whatever text the layout gave it.
     */
    public TextView titleText;


    /**
     * Runs the setup in a fixed order: inflate the layout, wire the back arrow, look up the views,
     * read the category, create the list, fill it. populateQuotes depends on every earlier step,
     * so it must stay last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, so the AppCompat setup is done before setContentView
        // and findViewById use the window.
        super.onCreate(savedInstanceState);
        // Inflating the layout here makes the img_back, txt and listcaptions ids resolvable. Every
        // findViewById call below returns null if it is moved above this line.
        setContentView(R.layout.activity_quotes_by_cat);

        // The toolbar arrow does not finish the activity itself. It goes through onBackPressed, so
        // the on-screen arrow and the system back action both take the same ad-then-finish path.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the overridden onBackPressed in this class, which shows the interstitial ad
                // before finishing.
                onBackPressed();
            }
        });
        // titleText and recyclerView must be looked up before populateQuotes runs, because every
        // case writes the title and sets the adapter.
        titleText=findViewById(R.id.txt);

        // The list view found here receives its adapter inside populateQuotes, not here.
        recyclerView=findViewById(R.id.listcaptions);
        // A vertical LinearLayoutManager with reverseLayout set to false places quote 0 at the
        // top. This matches the position arithmetic in the adapter, where position 0 is the first
        // quote shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // getIntExtra returns the given default, 0, when the extra is missing. Launching without
        // "count" therefore shows the Art list instead of an empty screen. Any integer outside
        // 0–22 is stored unchanged and matches no case in populateQuotes.
        categoryIndex = getIntent().getIntExtra("count",0);
        // Writes the chosen index to the log at error level under a fixed tag. Nothing reads this
        // value back.
        Log.e("TAGgggg","onCreate: "+categoryIndex);

        // A new empty list on each onCreate keeps populateQuotes from appending onto items from an
        // earlier run. This matters because populateQuotes only adds to the list and never clears
        // it.
        quotes = new ArrayList<>();
        // Must be the final step, because it writes into titleText, quotes and recyclerView, all
        // of which are set above. Calling it a second time on the same instance would append a
        // second copy of the category's quotes to the list the adapter already holds.
        populateQuotes();
    }

    /**Function to fill up the respective categories' quotes*/
    public final void populateQuotes() {

        // Switches on categoryIndex with no default branch. Each of the 23 cases sets the title,
        // adds its own quotes in the order written, sets a new adapter, and breaks. An index below
        // 0 or above 22 skips all of this, leaving the list empty and the title unchanged. The
        // break at the end of each case stops control from falling into the next case, which would
        // add that category's quotes too and replace the adapter.
        switch(categoryIndex){

            // Index 0, the default when no extra is sent. This case adds 16 quotes. If the ad
            // interval string were "5", rows at positions 4, 9 and 14 would show the ad container,
            // because (4+1)%5, (9+1)%5 and (14+1)%5 are all 0.
            case 0:
                titleText.setText("Art");
                //Art Category
                quotes.add("Art is a rebellion, it's a revolution. It can bind you, it will set you free.");
                quotes.add("A little cute, a little bold, with a heart of gold, She is the kind of girl in fairy tales you are told. ✨");
                quotes.add("Simplicity is the ultimate sophistication.");
                quotes.add("Let your passion and talent drive your paint brushes.");
                quotes.add("Get inspired, and inspire others.");
                quotes.add("To send light into the darkness of men’s hearts – such is the duty of the artist.");
                quotes.add("Creativity grows in passionate minds & hearts ");
                quotes.add("We tend to forget that baby steps still move you forward. ");
                quotes.add("Art is incomplete without the artist. ");
                quotes.add("A painting is a story without words. ");
                quotes.add("Art is anything you can get away with. ");
                quotes.add("Art is not a mirror held up to reality, but a hammer with which to shape it. ");
                quotes.add("Creativity is nothing but a mind set free.");
                quotes.add("Art is a combination of spirit, hard work, and a beautiful mind. ");
                quotes.add("Broken hearts and ill minds create the most beautiful art. ");
                quotes.add("Art isn't for everyone, yet anyone can be an artist.");

                // The adapter is constructed with this activity and the shared quotes list.
                // Because setAdapter runs after all add calls, the first layout pass already sees
                // all 16 items, and no change notification is needed.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 1 adds 21 quotes; the first is the same sentence as the last Art entry. With
            // an interval of "4", positions 3, 7, 11, 15 and 19 satisfy (position+1)%4==0, so five
            // ad slots appear.
            case 1:
                titleText.setText("Photography");

                quotes.add("Art isn't for everyone, yet anyone can be an artist.");
                quotes.add("Photography helps you to see what you might never have. 📷 ");
                quotes.add("Color is everything, but black and white is more.");
                quotes.add("Life is a Mystery. Photos are Reality.");
                quotes.add("See it.👀 Shoot it.📸 Love it.🖤 ");
                quotes.add("Photography is the best way to savour the memories.");
                quotes.add("The art of photography will allow you to capture and hence seize the moment.");
                quotes.add("You're a part of nature, act naturally🌄");
                quotes.add("While color is descriptive, black and white is interpretive.");
                quotes.add("Photography helps when you lack words. ");
                quotes.add("Click it. 📸 Capture it. ✔ Repeat it. ♻️");
                quotes.add("Photograpy is another word for passion. ");
                quotes.add("Always be ready to take the shot.📸 You may never get another one. 💯");
                quotes.add("Life is like a camera. If you can't see the big picture, change your perspective. ");
                quotes.add("Photography does not come with a set of rules, it comes with an aspiration to capture the unusual. ");
                quotes.add("When time stops, that's when a photo 📸 is born. 🤔");
                quotes.add("You make the best photographs with natural lights. ");
                quotes.add("when life is full of twists and turns, take some pictures! 😁");
                quotes.add("Elegance is the only beauty that never fades.✨ ");
                quotes.add("Life is like a camera. Focus on the best moments and capture them. ");
                quotes.add("The reality in photos is more real.");

                // Attaches a fresh adapter built on the same list object that this case just
                // filled. Every case repeats this step, so there is never an adapter left over
                // from a different category within one onCreate.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 2 adds 27 quotes. Several entries end in a trailing space; it is kept in the
            // stored text and shown as written. With an interval of "5", positions 4, 9, 14, 19
            // and 24 get the ad slot.
            case 2:
                titleText.setText("Nature");

                quotes.add("Lose yourself in nature and find peace. ");
                quotes.add("The Earth is what we all have in common. ");
                quotes.add("Capture the moment..it lives forever ");
                quotes.add("Just living is not enough…One must have sunshine, freedom and a little flower. ");
                quotes.add("The world is big and I want to have a good look at it before it gets dark. ");
                quotes.add("Life without love is like a tree without blossom and fruit. ");
                quotes.add("The voice of the sea speaks to the soul. ");
                quotes.add("Sunset is still my favorite color, and rainbow is second. ");
                quotes.add("Nature itself is the best physician. ");
                quotes.add("It always rains the hardest on people who deserves the sun. ");
                quotes.add("Dream higher than the sky and deeper than the ocean. ");
                quotes.add("Going where the wind blows! ");
                quotes.add("Wherever there is light, one can photograph ");
                quotes.add("If sky is the limit, then go there.");
                quotes.add("Lightening is incredible. ");
                quotes.add("Nature is the art of God.");
                quotes.add("Life is a BEACH enjoy the WAVES. ");
                quotes.add("You are beautiful like a rainbow. ");
                quotes.add("Beautiful things don’t ask for attention. ");
                quotes.add("The darkest nights produce the brightest stars. ");
                quotes.add("My definition of beautiful – The Nature. ");
                quotes.add("The sun shines not on us but in us. ");
                quotes.add("As free as the ocean. ");
                quotes.add("Mountains are the beginning and the end of all natural scenery. ");
                quotes.add("Nature is not on the internet. ");
                quotes.add("Time spent at the BEACH is never wasted. ");
                quotes.add("Colors are the smiles of nature. ");

                // Same adapter setup as the other cases. getItemCount will report 27 for this
                // category.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 3 adds 23 quotes. One sentence appears twice in this list, and each copy
            // becomes its own row. With an interval of "6", positions 5, 11 and 17 show ads; the
            // next candidate, 23, is one past the last position, 22.
            case 3:
                titleText.setText("Success");

                quotes.add("All you need to change is will.");
                quotes.add("Your attitude determines your direction.");
                quotes.add("Motivation is what gets you started. Habit is what keeps you going.");
                quotes.add("If you believe in yourself, things are possible.");
                quotes.add("Make your life like your dream, and make your dream come true in your life. 🤘");
                quotes.add("Start somewhere.");
                quotes.add("Be yourself and you can be anything.");
                quotes.add("You never fail until you stop trying.");
                quotes.add("always be yourself 😎");
                quotes.add("Do not give up, the beginning is always the hardest.");
                quotes.add("Decision defines destiny..");
                quotes.add("Never lose your sense of wonder.");
                quotes.add("Everything is okay in the end, if it’s not oh then it’s not the end.");
                quotes.add("Life is simple. It’s just not easy.");
                quotes.add("Don't give up! Explore, love, live! 💪");
                quotes.add("The difference between ordinary and extraordinary is that little extra.");
                quotes.add("Never, never, never, never give up.");
                quotes.add("Success is not easy and is certainly not for lazy.");
                quotes.add("The world is changed by your example, not your opinion.");
                quotes.add("A champion is someone who get up, even when he can’t.");
                quotes.add("Everyone has a will to win but very few have the will to prepare to win.");
                quotes.add("Do not give up, the beginning is always the hardest.");
                quotes.add("I never dreamed about success. I worked for it.");

                // The list handed to the adapter holds all 23 Success entries when setAdapter
                // runs.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 4 adds 23 quotes. With an interval of "8", only positions 7 and 15 qualify,
            // because 23 would be needed for the third slot and the last position is 22.
            case 4:
                titleText.setText("Girls");

                quotes.add("🌟Sunshine mixed with Little Hurricane.💃");
                quotes.add("I know, I’m lucky that I’m so cute..");
                quotes.add("I’m smiling, this should scare you.");
                quotes.add("Sometimes you gotta be a Beauty and a Beast.");
                quotes.add("I am the dream.You are the dreamer.");
                quotes.add("I didn’t change, I just found myself.");
                quotes.add("I’m not short, I’m just more down to earth than other people.");
                quotes.add("Judge me and I’ll prove you wrong.");
                quotes.add("Take every chance you get in life because some things only happen once.");
                quotes.add("I myself never feel that I’m sexy. If people call me cute, I am happier.");
                quotes.add("I’m a good person. But don’t give me a reason to show you my evil side.");
                quotes.add("But without the dark, we’d never see the stars.");
                quotes.add("Love me or hate me but you will never change me.");
                quotes.add("In the world full of barbie dolls be proud to be a panda. 🐼");
                quotes.add("50% angel plus 50% evil that’s me.");
                quotes.add("Pretty brown eyes and a mind full of stars.");
                quotes.add("She's worth more than a lifetime love. 💫");
                quotes.add("She looked fresh as daisy but smelled wild like a rose.");
                quotes.add("Having self-respect is the most beautiful quality a woman can possess.");
                quotes.add("There is no limit to what a women can accomplish.");
                quotes.add("Walk like King, Talk like Queen, Style like Prince, and be favorite like princess. 💓 #familydoll");
                quotes.add("The best companion for a girl in all the situations will be her teddy bears ❤️");
                quotes.add("Don't be like the rest of them, Darling ❤💎");

                // Adapter attached after the last add; the RecyclerView reads its 23-item count on
                // the next layout pass.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 5 adds 27 quotes, including one long entry that joins two sentences into a
            // single string; it is kept as one row. With an interval of "9", ads appear at
            // positions 8, 17 and 26.
            case 5:

                titleText.setText("Fashion");

                quotes.add("Fashion is art and you are the canvas.");
                quotes.add("Life isn't perfect but your outfit can be.");
                quotes.add("Blue and white forever!");
                quotes.add("Always dress like it's the best day of your life.");
                quotes.add("Make it simple, but significant.");
                quotes.add("Fashion is the armor to survive the reality of everyday life.");
                quotes.add("Stay focused and extra sparkly.");
                quotes.add("Always dress like you’re going to see your worst enemy.");
                quotes.add("Fashion is not necessarily about labels. It’s not about brands. It’s about something else that comes from within you.");
                quotes.add("One is never over-dressed or under-dressed with a Little Black Dress.” ar. I’m not interested in making clothes that end up in some dusty museum.");
                quotes.add("I think there is beauty in everything. What ‘normal’ people would perceive as ugly, I can usually see something of beauty in it.");
                quotes.add("Fashion has to reflect who you are, what you feel at the moment and where you’re going.");
                quotes.add("You gotta have style. It helps you get down the stairs. It helps you get up in the morning. It’s a way of life. Without it, you’re nobody.");
                quotes.add("What you wear is such an expression of who you are. That’s like someone picking out who I’m going to date!");
                quotes.add("I don’t do fashion. I am fashion.");
                quotes.add("I’m a very down-to-earth person, but it is my job to make that earth more pleasant.");
                quotes.add("Shoes transform your body language and attitude. They lift you physically and emotionally.");
                quotes.add("Fashion is very important. It is life-enhancing, and, like everything that gives pleasure, it is worth doing well.");
                quotes.add("What you wear is how you present yourself to the world, especially today, when human contacts are so quick. Fashion is instant language.");
                quotes.add("When I first moved to New York, and I was totally broke, sometimes I would buy Vogue instead of dinner. I felt it fed me more.");
                quotes.add("Fashion should be a form of escapism and not a form of imprisonment.");
                quotes.add("Over the years, I have learned that what is important in a dress is the woman who is wearing it.");
                quotes.add("I like my money right where I can see it: hanging in my closet.");
                quotes.add("I don't dress up for boys. I dress up to stare at my reflection as I walk by store windows.");
                quotes.add("One is never over-dressed or under-dressed with a Little Black Dress.");
                quotes.add("What you wear is how you present yourself to the world, especially today, when human contacts are so quick. Fashion is instant language.");
                quotes.add("I firmly believe that with the right footwear one can rule the world.");

                // Same pattern as the other cases. The adapter keeps a reference to quotes, so the
                // rows show exactly the strings added above.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 6 adds 21 quotes. With an interval of "21", only position 20, the last row,
            // gets the ad container, since (20+1)%21 is 0.
            case 6:
                titleText.setText("Motivation");
                quotes.add("Don't underestimate the power of Prayers because God is listening to your heart desires.");
                quotes.add("Life is like riding a bicycle. To keep your balance, you must keep moving.");
                quotes.add("If you were looking for a sign, here it is.");
                quotes.add("Life is full of ups and downs, don't worry, God didn't mess up.");
                quotes.add("Be all that you can be.");
                quotes.add("Create your own sunshine.");
                quotes.add("♡Smile for life not only for the picture♡");
                quotes.add("The Sky is endless so spread your wings and Fly🦋");
                quotes.add("Find strength in pain.");
                quotes.add("I will win, not immediately but definitely.");
                quotes.add("I can. I Will. End of Story.");
                quotes.add("I breathe in my courage and exhale my fear.");
                quotes.add("Life is like the ocean. It can be calm and still or rough and rigid but in the end, it is always beautiful.");
                quotes.add("Achieving starts with believing.");
                quotes.add("Keep looking... Never settle...");
                quotes.add("Be like the flowers. Willing to open up. Desire to be Bold, and love being Unique.🥀");
                quotes.add("A negative attitude is nine times more powerful than a positive attitude.");
                quotes.add("You can NEVER cross the ocean if you do not have the COURAGE to lose sight of the shore.");
                quotes.add("Live a life where happiness is a precondition.");
                quotes.add("Take time to do what makes your soul happy.");
                quotes.add("Be brave to stand alone!");


                // The adapter is attached once, after the 21 add calls.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 7 adds 49 quotes, and a few sentences recur near the end of the list. With an
            // interval of "10", positions 9, 19, 29 and 39 show ads; 49 would be next but the last
            // position is 48.
            case 7:

                titleText.setText("Travel");

                quotes.add("If traveling was free, you would never see me again.");
                quotes.add("I got 99 problems, traveling is not one of them.");
                quotes.add("I need 6 months of vacations twice a year.");
                quotes.add("Work hard, travel harder.");
                quotes.add("Great things never came from comfort zones.");
                quotes.add("People don’t take trips, trips take people.");
                quotes.add("Wander often, wonder always.");
                quotes.add("I’ve got a bad case of wanderlust.");
                quotes.add("We travel not to escape life, but for life not to escape us.");
                quotes.add("The life you have led doesn’t need to be the only life you have.");
                quotes.add("DO what you love and you will never be late.");
                quotes.add("Catch flights, not feelings.");
                quotes.add("Travel is  fatal to prejudice, bigotry, and narrow mindedness., and many of our people need it sorely on these accounts.");
                quotes.add("Life is better at the beach.");
                quotes.add("Life is a BEACH.");
                quotes.add("Palm Trees are my favorite trees.");
                quotes.add("Life is better in a Bikini.");
                quotes.add("The life I deserve.");
                quotes.add("When I can choose Coconuts or Cocktails, I always choose two Coconuts.");
                quotes.add("Dance with the waves.");
                quotes.add("Move with the sea.");
                quotes.add("Let the rythm of the water set your soul free.");
                quotes.add("The beach is my happy place.");
                quotes.add("Catch me by the sea.");
                quotes.add("Sea for yourself.");
                quotes.add("I need Vitamin SEA.");
                quotes.add("We all know that person who stays only at beaches.");
                quotes.add("White beaches, yellow beaches, pink beaches, I don’t care as long as it is a beach.");
                quotes.add("A cloudy day at the beach is better than a cloudy day at the office.");
                quotes.add("Dream higher than the sky, and deeper than the ocean.");
                quotes.add("I would rather take my bicycle to the beach, than my mercedes to the office.");
                quotes.add("My status: Salty hair, sandy feet and sunkissed skin.");
                quotes.add("Take me to the Ocean.");
                quotes.add("The ocean is calling me.");
                quotes.add("B.E.A.C.H. – Best Escape Anyone Can Have.");
                quotes.add("You can shake the sand from your shoes, but it never leaves your soul.");
                quotes.add("I love that feeling of sandy feet.");
                quotes.add("My perfect dress for the day: My Bikini!");
                quotes.add("A good day at the beach, ends with a sunkissed nose.");
                quotes.add("Enjoy the waves.");
                quotes.add("I will stay here, there’s still waves coming.");
                quotes.add("In need of SEAhabilitation.");
                quotes.add("I am happiest where the waves crash and the palms sway.");
                quotes.add("Work hard, travel harder.");
                quotes.add("I do believe it’s time for another adventure.");
                quotes.add("Because when you stop and look around, this life is pretty amazing.");
                quotes.add("Wander often, wonder always.");
                quotes.add("I’ve got a bad case of wanderlust.");
                quotes.add("We travel not to escape life, but for life not to escape us.");

                // A fresh QuotesAdapter for the 49 Travel rows. Rows are inflated as they scroll
                // into view, not all at once.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 8 adds 29 quotes. If the interval were "30", no row would show an ad, because
            // the largest position+1 here is 29, which is never a multiple of 30.
            case 8:

                titleText.setText("Festival");

                quotes.add("Let’s dance like we’re in the rain and since like we’re in the shower.");
                quotes.add("I don’t want this song to ever end.");
                quotes.add("There’s no time for talking, so let’s dance like nobody is watching.");
                quotes.add("Over here slaying festival style like…");
                quotes.add("Coachella chillin");
                quotes.add("Here for the beats.");
                quotes.add("This song is gonna be stuck in my head forever, but I’m not complaining.");
                quotes.add("I’ve danced for three days straight, but who’s counting?");
                quotes.add("I just like to dance. Dancing’s my favorite.” “There’s no place like the festival grounds");
                quotes.add("Festival season only comes once a year, so let’s celebrate while it’s here.");
                quotes.add("Tis the season to be singing and dancing");
                quotes.add("May you never be too grown up to dance your heart out.");
                quotes.add("I’m a free spirit with a wild heart.");
                quotes.add("I’d rather wear flowers in my hair than diamonds around my neck.");
                quotes.add("You belong among the wildflowers.” — Tom Petty and the Heartbreakers, “Wildflowers");
                quotes.add("Listen to the music.” — The Doobie Brothers, “Listen To The Music");
                quotes.add("Once festival season begins, we’ll start as strangers and leave as friends.");
                quotes.add("I swear it’s always sunny at the winery.");
                quotes.add("How to host a wine tasting: get wine, taste it.");
                quotes.add("10/10. Would highly recommend this wine to a friend.");
                quotes.add("A band of musicians plays throughout the days-long festivities.");
                quotes.add("Our redeemer was born today, we must celebrate with festive joy. We cannot be sad today because it is the birthday of life.");
                quotes.add("Most holidays are wrapped up in tradition and are tied to the past. People add special foods and celebrations to make holidays memorable and exciting.");
                quotes.add("Holidays and festivals are rooted in history and tradition.");
                quotes.add("The festivals have become abstractions, matters of indifference to modern people.");
                quotes.add("The great festivals exist to bear witness to our connection with the whole universe, and to help us use our powers of feeling and thinking in such a way that we become fully aware of this connection.");
                quotes.add("The image of a destination, product or service can be enhanced or damaged by the success or failure of a festival or event.");
                quotes.add("No matter what the reason is for hosting a festival or event, there is a wide range of customers, each with different expectations and this will impact on the management processes considered for each individual festival or event.");
                quotes.add("The festivals appear to be part of a broader social phenomenon of the contemporary world.");
                // Attached directly after the last add, with no blank line; the behavior is
                // identical to the other cases.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 9 adds 33 quotes. With an interval of "11", positions 10, 21 and 32 show ads,
            // the last being the final row.
            case 9:

                titleText.setText("Celebration");

                quotes.add("16 Candles has nothing on me!");
                quotes.add("I really auto get a car now.");
                quotes.add("Keep calm and sweet sixteen on.");
                quotes.add("Putting the ‘sweet’ in sweet sixteen.");
                quotes.add("Queen of Sixteen.");
                quotes.add("You only turn 16 once, but I promise to be sweet forever.");
                quotes.add("Dancing Queen at 17.");
                quotes.add("Enjoy your last year before you’re legally an adult! It comes with all of the responsibility and none of the fun!");
                quotes.add("Happy birthday to a teen on the edge of 17!");
                quotes.add("Hugs, kisses, and 17 birthday wishes.");
                quotes.add("Old enough to know better but still young enough to get away with it.");
                quotes.add("18 doesn’t feel much different, but it sure is fun to say!");
                quotes.add("18 years of awesomeness.");
                quotes.add("18 years of sweetness.");
                quotes.add("18 years old still crazy.");
                quotes.add("18 years old, but feeling like I’ve lived for 40 years already.");
                quotes.add("18 years young!");
                quotes.add("Hoping, we’ll always be cheerful together as we are… Happy Anniversary my sweet wife.");
                quotes.add("Bringing bigger dreams to 18.");
                quotes.add("I am having only one desire in the world that I can make you the happiest person in the world me my love, happy 5th wedding anniversary hubby.");
                quotes.add("Wishing you all the love and happiness in the world today and every day. May your celebration of love turn out as beautiful as the both of you.");
                quotes.add("I cannot believe how fast time flies! It feels like yesterday when e tied the knot and now we are celebrating our fifth anniversary together! Thanks for five magical years, honey!");
                quotes.add("You are the first thing I see in the morning and the last thing I see before sleeping at night. May this routine never break. Happy fifth anniversary!");
                quotes.add("If a five-year wedding gift is silverware, then happy day to you two spoons. (You know what I mean?)");
                quotes.add("Congratulations to five years filled with new memories and many more to come.");
                quotes.add("May your love grow like wildflowers, and happy anniversary to an amazing couple! Happy 5th anniversary my friend.");
                quotes.add("May you continue to cherish and enjoy all the simple pleasures in your lives together. Enjoy your wonderful journey together!");
                quotes.add("As we grow older together, As we continue to change with age, There is one thing that will never change. I will always keep falling in love with you after 5 years.");
                quotes.add("Thank you for choosing me and for making me a part of your life. I will cherish you forever! Happy five years of togetherness!");
                quotes.add("To the pair who know how to take romance to heart and treasure their day. Happy 5th Anniversary.");
                quotes.add("How lucky am I to have a man like you in my life? Here’s to many more years of love and happiness together.");
                quotes.add("Love is a timeless treasure to value each year, a wealth of golden memories, and life’s cherished souvenir. Happy 5-year anniversary, my hubby!");
                quotes.add("Thanks to this wedding milestone, five is my new favorite number.");

                // Adapter for the 33 Celebration rows; getItemCount returns quotes.size(), which
                // is 33 here.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 10 adds 75 quotes, with the adds starting on the line right after the title.
            // With an interval of "7", the positions are 6, 13, 20 and onward by 7 up to 69,
            // giving 10 ad slots, because 6+7k must stay at or below 74.
            case 10:
                titleText.setText("Fitness");
                quotes.add("Goal weight: Sexy, Strong and Savage.");
                quotes.add("Sleep. Work. Train. Repeat.");
                quotes.add("Pain is temporary, pride is forever.");
                quotes.add("You don’t have to be extreme; just consistent.");
                quotes.add("I don’t want to look skinny. I want to look like I could kick your ass.");
                quotes.add("Body type: Works out but definitely says yes to tacos.");
                quotes.add("Health is not about the weight you lose, but about the life you gain.");
                quotes.add("Of course I struggle. I just don’t quit.");
                quotes.add("I work out because it is good for me. Also I like to eat a lot.");
                quotes.add("Eat less sugar. You are sweet enough already.");
                quotes.add("I do not need to prove anything to anyone. I am doing this for me.");
                quotes.add("I am my biggest critic.");
                quotes.add("Where is this kitchen everybody says makes Abs?");
                quotes.add("Remember: quotes won’t work unless you do.");
                quotes.add("Remember: You cannot just read about muscles. You have to put in the work!");
                quotes.add("Every day is a good day to work out.");
                quotes.add("Kick start your day.");
                quotes.add("I am working on myself, by myself, for myself.");
                quotes.add("Nothing works unless you do.");
                quotes.add("When life gives you lemon, you ask for something with more protein.");
                quotes.add("Do not be too much of someone who can’t get enough of you.");
                quotes.add("Be stronger than your excuses!");
                quotes.add("Decide. Commit. Succeed.");
                quotes.add("Cheat on your girlfriends, not on your workouts.");
                quotes.add("Winners Train, Losers Complain.");
                quotes.add("When it starts to hurt, that’s when the set starts.");
                quotes.add("Doubt me, hate me, you’re the inspiration I need");
                quotes.add("Strength Within, Pride Throughout");
                quotes.add("Hard work beats talent when talent doesn’t work hard.");
                quotes.add("Build your body, build your character");
                quotes.add("I’m not on steroids, but thanks for asking…");
                quotes.add("I got 99 problems but a BENCH ain’t one.");
                quotes.add("When the going gets tough the tough gets going");
                quotes.add("Rise & Grind");
                quotes.add("You can’t flex fat so shut up and lift.");
                quotes.add("With great size comes great responsibility");
                quotes.add("Go hard or go home.");
                quotes.add("I’m only here so I can eat more later.");
                quotes.add("I hit the gym so I won’t have to hit you.");
                quotes.add("I’m torn between cardio and pizza.");
                quotes.add("This guy/girl is on fire! But seriously, my muscles are burning.");
                quotes.add("I’m sweating like a sinner in a church.");
                quotes.add("Obligatory gym selfie!");
                quotes.add("I don’t sweat, I sparkle.");
                quotes.add("I just finished some squats, and didn’t toot once.");
                quotes.add("I’m here for the workout selfie.");
                quotes.add("Shut up and squat!");
                quotes.add("Dear fat, prepare to die! Sincerely, me.");
                quotes.add("Do I have abs yet?");
                quotes.add("I ate healthy and exercised today. I better wake up skinny tomorrow.");
                quotes.add("I workout so I can drink beer.");
                quotes.add("If being sarcastic burned tons of calories, I’d be one skinny b*tch.");
                quotes.add("Do it for the after-selfie.");
                quotes.add("Say squeeze!");
                quotes.add("What kind of wine goes with squats?");
                quotes.add("Quit slacking and make sh*t happen!");
                quotes.add("Glutes for the sloots.");
                quotes.add("No curls, no gurls.");
                quotes.add("Did you say exercise? I thought you said extra fries.");
                quotes.add("I got 99 problems, but a bench ain’t one!");
                quotes.add("Gotta squat before I tie the knot.");
                quotes.add("Don’t train to be skinny. Train to be a badass!");
                quotes.add("I workout to burn off the crazy.");
                quotes.add("The only running I do is running out of money!");
                quotes.add("Rows for the hoes.");
                quotes.add("Anyone need a ticket to my gun show?");
                quotes.add("Okay, fine, I’ll run but I’m going to be complaining the whole time.");
                quotes.add("I like to run, and by run I mean—take naps.");
                quotes.add("If you have time for social media, then you have time for exercise.");
                quotes.add("Already planning what I’m going to eat after ");
                quotes.add("Lifting and eating—my two favorite things in life.");
                quotes.add("Sweat is pretty.");
                quotes.add("Squat because nobody ever wrote a song about a small ass.");
                quotes.add("Body type: Works out but definitely likes donuts.");
                quotes.add("I go to the gym because I think my great personality could use a banging body.");

                // The full 75-entry list is in place before the adapter is created. Only the rows
                // on screen, plus a few cached ones, are bound at any moment.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 11 is the largest category, with 104 quotes; several sentences appear more
            // than once and each is shown as a separate row. With an interval of "4", every fourth
            // row from position 3 through 103 shows an ad, 26 slots in total.
            case 11:
                titleText.setText("Attitude");
                quotes.add("Coffee in one hand, confidence in the other.");
                quotes.add("Ray of fucking sunshine.");
                quotes.add("I’m your worst nightmare.");
                quotes.add("You have to be ‘ODD’ to be number ‘ONE’.");
                quotes.add("The style is a reflection of your attitude and your personality.");
                quotes.add("Like me for who I am and not for who you want me to be. Take it or leave it. That simple.");
                quotes.add("If you think I am BAD than you’re wrong, I am the worst.");
                quotes.add("Change ‘ONE DAY’ into ‘TODAY’.");
                quotes.add("I was cool – until global warming made me hot.");
                quotes.add("Don’t tell me what they said about me. Tell me why they were comfortable saying to you.");
                quotes.add("What others think of me is none of my business.");
                quotes.add("These times are so hard, and they’re getting even harder.");
                quotes.add("I don’t have an attitude problem, you have a perception problem.");
                quotes.add("Aside from gravity, nothing in life can keep me down.");
                quotes.add("Silence is the best response when you’re dealing with an idiot.");
                quotes.add("You can either take me as I am or watch me as I leave.");
                quotes.add("I’m just a vibe you can’t find nowhere else.");
                quotes.add("Guess what? Dragons are imaginations, orelse I would burn each one of you.");
                quotes.add("I’m really not cranky. I just have a violent reaction when I meet stupid people.");
                quotes.add("I haven’t changed. I grew up. Maybe you should give it a try sometime.");
                quotes.add("Jealousy is a terrible disease. Get well soon.");
                quotes.add("My attitude is based on the way you treat me.");
                quotes.add("I hear them talking behind my back, atleast there is a reason why they are behind me.");
                quotes.add("Winners focus on winning, losers focus on winner");
                quotes.add("Don’t change so people will like you. Be yourself and the right people will love the real you.");
                quotes.add("I am not perfect but I am limited edition.");
                quotes.add("I don’t have an attitude!! I have a personality you can’t handle!!");
                quotes.add("The more weird you are, the more fun you are.");
                quotes.add("I don’t follow others, I only follow my orders because I am my own boss.");
                quotes.add("I am a happy ray of fucking sunshine.");
                quotes.add("I am who I am today because of the choice I made yesterday.");
                quotes.add("Me versus me has always been my biggest fight.");
                quotes.add("I will either find a way or make one.");
                quotes.add("Trust no Man. Fear no bitch.");
                quotes.add("Calm over chaos!");
                quotes.add("Ain’t here to do good to you…hope you don’t get me to do bad either!");
                quotes.add("Be as picky with men, as you are with selfies.");
                quotes.add("Sky above me, Earth below me, Fire within me.");
                quotes.add("Kill em with kindness.");
                quotes.add("Hope you look beautiful today, but not as pretty as me.");
                quotes.add("Look into my eyes, it’s where my demons hide! Don’t get too close; it’s dark here inside.");
                quotes.add("If you like me then raise your hands, if not then raise your standards.");
                quotes.add("If you cannot attract them with your charms just repel them with your attitude.");
                quotes.add("Just saw the most smartest person when I was in front of the mirror.");
                quotes.add("Always wear your invisible crown.");
                quotes.add("Kill them with success and bury them with a smile.");
                quotes.add("Who cares, I’m awesome!");
                quotes.add("I don’t have an attitude problem, you have a perception problem.");
                quotes.add("Aside from gravity, nothing in life can keep me down.");
                quotes.add("Silence is the best response when you’re dealing with an idiot.");
                quotes.add("You can either take me as I am or watch me as I leave.");
                quotes.add("Jealousy is a terrible disease. Get well soon.");
                quotes.add("Winners focus on winning, losers focus on winners.");
                quotes.add("I don’t have an attitude!! I have a personality you can’t handle!!");
                quotes.add("I will either find a way or make one.");
                quotes.add("Coffee in one hand, confidence in the other.");
                quotes.add("Better to be strong than pretty and useless.");
                quotes.add("Don’t like my attitude? Report me @ whocares.com");
                quotes.add("Selectively available!");
                quotes.add("If being Hot is a Crime ARREST ME!");
                quotes.add("I don’t have haters, just fans in denial.");
                quotes.add("You were born to fit in. I was born to stand out.");
                quotes.add("Love me or hate me I’m still gonna shine.");
                quotes.add("I let my haters be my motivators.");
                quotes.add("He said to be cool but I’m already coolest.");
                quotes.add("I am the greatest, I said that even before I was.");
                quotes.add("I don’t like to take the right decision, I take decisions and make them right.");
                quotes.add("A bad attitude is like a flat tire, you won’t get anywhere till you change it.");
                quotes.add("No one cares until you are famous!!");
                quotes.add("If people treated you like an option, leave them like a choice.");
                quotes.add("Success is the by-product of your attitude.");
                quotes.add("If life gives you lemons, add vodka and have a party!");
                quotes.add("An apple a day will keep just about anyone away if you throw it hard enough.");
                quotes.add("80% of boys have girlfriends… Rest 20% are having a brain.");
                quotes.add("I don’t snore. I dream I’m a motorcycle.");
                quotes.add("You left me hanging, so I’ll leave you guessing.");
                quotes.add("Don’t be a slave in heaven. Be a king of hell.");
                quotes.add("My middle finger salutes your attitude.");
                quotes.add("I’m only responsible for what I say not for what you understand.");
                quotes.add("What others think of me is none of my business.");
                quotes.add("I’m not cranky. I just have a violent reaction to stupid people.");
                quotes.add("If you are going to speak bad things about me on my back, come to me. I’ll tell you more.");
                quotes.add("I don’t want to be in a relationship, I would rather be in a Range Rover.");
                quotes.add("Do you know what’d look good on you? Me.");
                quotes.add("Besides gravity, nothing keeps me down.");
                quotes.add("Treat me the way you expect to be treated.");
                quotes.add("Give people a few chance to show you respect, if they don’t-fuck them off!");
                quotes.add("Why do you keep doing the same old thing, but expect different results? That’s the definition of insanity.");
                quotes.add("You are here to be you, not to live someone else’s life.");
                quotes.add("Can’t trust anyone these days fake is becoming the new trend.");
                quotes.add("Thank you to every person who has ever told me I can’t. You are just another reason I will.");
                quotes.add("If you don’t like my attitude then quit talking to me.");
                quotes.add("You want to be at my level? Climb bitch!.");
                quotes.add("Don’t follow your dreams, follow me.");
                quotes.add("Sometimes a Queen has to remind fools why she’s a Queen");
                quotes.add("I’m king of the town you can take a look around");
                quotes.add("I don’t have time to hate anyone. I either love you, or I don’t care at all");
                quotes.add("When people ask what I do. I say whatever it takes.");
                quotes.add("My Life. My Rules. & My Attitude");
                quotes.add("I haven’t changed. I grew up. Maybe you should give it a try sometime.");
                quotes.add("What good are wings without the courage to fly?");
                quotes.add("I can’t change my personality. I’ll always smile, but I’ll be more focused.");
                quotes.add("I am not perfect but I am limited edition.");
                quotes.add("Excellence is not a skill, it’s an attitude.");

                // Attaches the adapter for all 104 Attitude rows. Positions run from 0 to 103 in
                // the order of the add calls.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 12 adds 68 quotes. With an interval of "3", positions 2, 5, 8 and onward up to
            // 65 show ads, 22 slots, since 2+3k must not exceed 67.
            case 12:
                titleText.setText("Love");

                quotes.add("I love being loved by you.");
                quotes.add("I carry your heart with me, I carry it in my heart.");
                quotes.add("When love is real… it finds a way.");
                quotes.add("Some hearts understand each other, even in silence.");
                quotes.add("It’s you on my mind.");
                quotes.add("I could start fires with what I feel for you.");
                quotes.add("crave love so deep, the ocean would be jealous.");
                quotes.add("I love being yours, I will be yours for always.");
                quotes.add("Your hand fits in mine like it’s made just for me.");
                quotes.add("Every time I look at the keyboard, I see that U and I are always together.");
                quotes.add("It doesn’t matter where I am. I’m yours.");
                quotes.add("I didn’t choose you, my heart did.");
                quotes.add("I still hide you in my poetry.");
                quotes.add("Some kisses are given with eyes.");
                quotes.add("Hey you. Yeah, you. I love you.");
                quotes.add("You and I connect like bluetooth.");
                quotes.add("I wish I was kissing you instead of missing you.");
                quotes.add("I smile whenever I get a message from you.");
                quotes.add("You only miss the sun when it starts to snow, only know you love her when you let her go.");
                quotes.add("Our lives may not have fit together, but oh! did our souls know how to dance");
                quotes.add("Meeting you was like listening to a song for the first time and knowing it would be my favorite.");
                quotes.add("I wish I was kissing you. Instead of missing you.");
                quotes.add("Love is always patient and kind.");
                quotes.add("When you can’t look on the bright side, I will sit with you in the dark.");
                quotes.add("Love is how you stay alive, even after you are gone.");
                quotes.add("Lovers alone wear sunlight.");
                quotes.add("I promise to love you forever, every single day of forever.");
                quotes.add("The good things in life are better with you.");
                quotes.add("I’ve fallen in love many times…. always with you.");
                quotes.add("It’s never too late to live Happily Ever After.");
                quotes.add("What is done in love is done well.");
                quotes.add("Love is friendship that has caught fire.");
                quotes.add("And suddenly all the love songs were about you.");
                quotes.add("When I see you everyday I fall in love all over again");
                quotes.add("I only want two things in this world. I want you. And I want us.");
                quotes.add("I let you in my world, then you became it.");
                quotes.add("When I am with you, the only place I want to be is closer.");
                quotes.add("Baby, I all need is you.");
                quotes.add("You’re not my number one, you’re my only one.");
                quotes.add("I love you not only for what you are but for what I am when I am with you.");
                quotes.add("I want the part of you that you refuse to give to anyone.");
                quotes.add("When I saw you I fell in love, and you smiled because you knew.");
                quotes.add("I love you more than I have found a way to say you.");
                quotes.add("From the moment I wake up to the moment, I go to bed; you are the in-between.");
                quotes.add("Love you once, Love you still. Always have, and always will.");
                quotes.add("The eyes do not see the flaws if a heart loves a heart.");
                quotes.add("I wonder if you smile at my texts like I smile at yours.");
                quotes.add("All I need is you needing me.");
                quotes.add("It’s all about the first person you wanna tell good news too.");
                quotes.add("I’ve wanted more minutes in a day ever since I met you.");
                quotes.add("A day spent away from you is as good as a day not worth being alive.");
                quotes.add("The first time I saw you, my heart whispered “that’s the one.");
                quotes.add("You’re all my heart ever talks about.");
                quotes.add("Forget the butterflies, I feel the whole zoo when I am with you.");
                quotes.add("You’re worth every mile between us.");
                quotes.add("I will carry you with me till I see you again.");
                quotes.add("I don’t care how hard being together is, nothing is worse than being apart.");
                quotes.add("You make me smile so effortlessly.");
                quotes.add("You’re my definition of perfect.");
                quotes.add("If I could have anyone in the world it would still be you.");
                quotes.add("To think of you is to smile.");
                quotes.add("I’m never gonna stop falling in love with you.");
                quotes.add("I just see something irresistible in you.");
                quotes.add("I actually fell for you before I even realized it.");
                quotes.add("I only want 3 things: to see you, hug you, and kiss you.");
                quotes.add("Forever craving you.");
                quotes.add("I want to be the only hand you ever need to hold.");
                quotes.add("I always wake up smiling. It’s your fault.");
                // Adapter attached right after the 68th add; nothing else changes the list
                // afterward.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            case 13:
                titleText.setText("Music");

                quotes.add("Sweetest songs tell the sadest stories.");
                quotes.add("The world’s most famous and popular language is music.");
                quotes.add("I have songs for all my moods. I also have songs for the moods I can't precisely comprehend.");
                quotes.add("Music is a weapon in the war against unhappiness. \uD83C\uDF99");
                quotes.add("MUSIC is LIFE ... LIFE is MUSIC Whenever I feel alone I will listen to Alone song by alan Walker .. Whenever I feel happy I listen to happier song.... Music is like our best friend ... It stays with us forever I mean until the day we die.");
                quotes.add("Music is an outlet for the soul.");
                quotes.add("Music heals emotional wounds when words can not.");
                quotes.add("Play the beat, dance to the rhythm let your soul, feel the connection.");
                quotes.add("Words may make you think, but music makes you feel.");
                quotes.add("Music is an art that everybody connects to.");
                quotes.add("When you are happy, you enjoy the music but, when you are sad you understand the lyrics.");
                quotes.add("life is like a beautiful melody just lyrics are messed up❤\uD83C\uDFB6 • • • all thanks to this quarantine!! due to this I came up with my singing covers!!");
                quotes.add("A few chords and the plain trust makes the best kind of songs. \uD83C\uDFB8");
                quotes.add("Music expresses feeling and thought, without language.");
                quotes.add("Music reveals more than all wisdom & philosophy. \uD83C\uDFBC");
                quotes.add("And suddenly, all the love songs remind me of you.");
                quotes.add("Music fills the present with electric ecstasy.");
                quotes.add("Life is a strange melody, with messed up lyrics.");
                quotes.add("Music's poetry is melody.");
                quotes.add("People are like music, only the best get stuck in your head.");
                quotes.add("Life seems easier when there's music. \uD83C\uDFB5");
                quotes.add("Music is the sunshine after the gloomy night of life.");
                quotes.add("In a deep depression words can't help but the right music can do it. \uD83C\uDFBC\uD83C\uDFB6");
                quotes.add("Guitar is the best form of self-expression.");
                quotes.add("Music is the way where you can earn purity and love of nature.");
                quotes.add("Without music, life is a journey through a desert.");



                // Attaches the adapter for 26 Music rows; the escaped characters are rendered by
                // the TextView as part of each caption.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 14 adds 48 quotes, several with surrogate-pair escapes. With an interval of
            // "12", positions 11, 23, 35 and 47 show ads, the last being the final row.
            case 14:
                titleText.setText("Funny");

                quotes.add("First ones to go in are the first ones to get crushed, said a packet full of chips. \uD83D\uDE09");
                quotes.add("All the people around me are falling in love and I'm just here falling asleep..!");
                quotes.add("My bed is a magical place I suddenly remember everything I had to do.");
                quotes.add("When nothing goes right, go left.");
                quotes.add("Wine + dinner = winner");
                quotes.add("Laughing shows your true colors.");
                quotes.add("I don’t go looking for trouble. Trouble usually finds me. \uD83C\uDF1D\uD83D\uDE02");
                quotes.add("For your more information about me, go find it on google\uD83D\uDE02");
                quotes.add("She is a weird combo of angry bird and love bird. \uD83D\uDE09♥\uFE0F");
                quotes.add("I followed a diet but it didn’t follow me back, so I unfollowed it.");
                quotes.add("if you look closely, everything is a meme✌️");
                quotes.add("Dear sleep: thanks for trying, but you can’t beat surfing the net.");
                quotes.add("I don’t think inside the box and I don’t think outside the box… I don’t even know where the box is.");
                quotes.add("Why fall in love,when you can fall asleep. \uD83D\uDCA4\uD83D\uDCA4");
                quotes.add("Brains are awesome. I wish everybody had one.");
                quotes.add("An apple a day keeps the doctor away, but if doctor is cute, forget the fruit.");
                quotes.add("I’m actually not funny, I am just mean and people think I’m funny!");
                quotes.add("I’m a smart person, I just do stupid things.");
                quotes.add("Dear Lord, there is a bug in your software… it’s called Monday, please fix it.");
                quotes.add("Dear Lord… please give me some patience NOW…NOW…NOW….");
                quotes.add("I look at people sometimes and think ….. Really?? That’s the sperm that won.");
                quotes.add("How do people write an autobiography? I can barely remember what I had for lunch yesterday.");
                quotes.add("The first five days after the weekend are always the toughest.");
                quotes.add("Friday is my second favorite F word.");
                quotes.add("You made me laugh so hard. Tears ran down my legs.");
                quotes.add("Eat, sleep, click, repeat.");
                quotes.add("I’m different, fuck your opinion.");
                quotes.add("Oh, darling! Go buy a personality.");
                quotes.add("God is really creative, I mean just look at me.");
                quotes.add("Who cares, I’m awesome.");
                quotes.add("I hate when I am about to hug someone really sexy and my face hits the mirror.");
                quotes.add("I smile because I have no idea what’s going on.");
                quotes.add("I am not fat, I am just… easier to see.");
                quotes.add("I am not lazy, I am just on my energy saving mode.");
                quotes.add("I Live And I Learn But I Wait My Turn. I’m Always On The Run, Got Weight To Burn.");
                quotes.add("There may be no excuse for laziness, but I’m still looking.");
                quotes.add("So we meet again..");
                quotes.add("If I ever let my head down, it will be just to admire my shoes.");
                quotes.add("Aye I’m just feeling my vibes right now, I’m feeling myself.");
                quotes.add("Warning – You might fall in love with me.");
                quotes.add("I know I’m lucky that I’m so cute.");
                quotes.add("What if I told you, you can eat without posting it on Instagram.");
                quotes.add("If being Hot is a Crime ARREST ME!");
                quotes.add("Just saw the most smartest person when I was in front of the mirror.");
                quotes.add("Eat right, stay fit, die anyway.");
                quotes.add("On a scale of 1 to 10, I’m a 15");
                quotes.add("Can Bob the Builder fix my bad attitude?");
                quotes.add("Let’s just stay friends=never talk again.");


                // Adapter for the 48 Funny rows, attached after the list is complete.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            case 15:
                titleText.setText("Friends");

                quotes.add("Life is too short for bad vibes.");
                quotes.add("Happiness is a selfie with friends.");
                quotes.add("I don’t know what’s tighter, our jeans or our friendship.");
                quotes.add("\u1d0d\u028f \u1d21\u1d0f\u0280\u029f\u1d05 \u026a\u0274 \u1d00 \u0493\u0280\u1d00\u1d0d\u1d07\ud83d\ude0e\ud83d\udc6c");
                quotes.add("Meet my partner in crime 😉");
                quotes.add("Best friends never get tired of making jokes about each other.");
                quotes.add("TRUE FRIENDSHIP ISN'T ABOUT WHO CAME FIRST AND WHO YOU'VE KNOWN LONGEST. IT'S ABOUT WHO CAME AND NEVER LEFT.\uD83D\uDC93\uD83C\uDF39\uD83D\uDC40");
                quotes.add("Finding friends with the same mental disorder. Priceless!!");
                quotes.add("True friendship is just like a universe - it has no end.");
                quotes.add("loves the friends who make me laugh, smile, and let me be myself.");
                quotes.add("Friends are people who know you really well and like you anyway.");
                quotes.add("Happiness is having friends who are idiots 😉");
                quotes.add("Hard times will always reveal true friends.");
                quotes.add("Nothing is more painful then seeing your bestfriend sad. 😔");
                quotes.add("Happiness is having crazy twin friends🌸😆.");
                quotes.add("Friends who don't have many pictures together, have many memories. ❤");
                quotes.add("Best memories come from bad ideas.");
                quotes.add("If you have good friends, no matter how much life is sucking, they can make you laugh.");
                quotes.add("There are 100 reasons to be sad.... but you are my reason to be happy. 😋");
                quotes.add("Collect memories not things.");
                quotes.add("Best friends keeps your secret longer – at least for one hour.");
                quotes.add("Happiness is having weird and wonderful friends.");
                quotes.add("True friendship is always agreeing on what to eat. 🤗");
                quotes.add("A baby smile will always make your day!");
                quotes.add("Happiness is doing weird things with friends.");
                quotes.add("Friends are like pieces of heaven that have fallen to Earth. ♥️");
                quotes.add("Friends make you laugh till your cheeks hurt.");
                quotes.add("Catch flights, not feelings.");
                quotes.add("Our craziness made us best friends.");
                quotes.add("Best Friends?.. Ughhhh...i think we are more than sisters❤️");
                quotes.add("Silly pictures and fun times. We’re sisters at heart, and we’re partners in crime.");
                quotes.add("Sometimes talking to your best friend is the only therapy you need.");
                quotes.add("A friend can tell you things you don’t want to tell yourself.");
                quotes.add("If you aren’t somewhat crazy in the head, I’m afraid we can’t be friends.");
                // The adapter sees all 34 Friends entries at attach time.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
            // Index 16 adds 35 quotes. With an interval of "5", positions 4, 9, 14, 19, 24, 29 and
            // 34 show ads, seven slots, since 34 is the last position.
            case 16:
                titleText.setText("Good morning");

                quotes.add("Positivity is a choice that becomes a lifestyle. Rise and Shine.");
                quotes.add("Every day is the start of something beautiful. Good Morning people...,\uD83D\uDE19\uD83D\uDE0D\uD83C\uDF04\uD83C\uDF04");
                quotes.add("Great things and journeys should begin at dawn.");
                quotes.add("Love yourself first and everything else falls into line.");
                quotes.add("Live your life in simplicity. Be grateful for what you have, not demanding on what you don't have. Good morning!");
                quotes.add("Set goals and not alarms, and waking up won't be that difficult.");
                quotes.add("When the sun ain't bright, you got to create your own sunshine.");
                quotes.add("Learn to shine and make others shine around you.");
                quotes.add("Every day may not be good, but there's something good in every day.");
                quotes.add("Miss your work, but don't miss your breakfast. Good morning.");
                quotes.add("Love yourself first, because that’s who you’ll be spending the rest of your life with.");
                quotes.add("If there's no rain, there's no rainbow, ☔good morning.\uD83C\uDF08");
                quotes.add("Hello Monday! I would say i missed you, but that would be a lie.");
                quotes.add("Every new day is a second chance.");
                quotes.add("Don’t live in the past, enjoy the now and make it count!");
                quotes.add("Don't talk to me until I've had my coffee.");
                quotes.add("Woke up this morning in a bad mood, only to open the curtains to blue skies and sunshine and felt like God was saying 'Go on, smile, you know you want to!'");
                quotes.add("A positive thought every morning attracts positive things throughout the day.");
                quotes.add("New day is a new beginning and a new chance to correct our mistakes.");
                quotes.add("Treat every new day like it’s the first day of your life.");
                quotes.add("Every morning is full of possibilities.. with a cup of coffee.");
                quotes.add("you can never change the past nor control the future,but u can change the mood of the day by touching someones heart with your smile.");
                quotes.add("Today is the start of a new adventure. New challenges to face, new memories to make, and new obstacles to overcome. ❤");
                quotes.add("I’m learning to love myself. It’s the hardest thing I’ve ever done.");
                quotes.add("Today is going to be a good day, because I refuse to let any one steal my smile!");
                quotes.add("Start your day with a smile and maybe everything will feel okay for the rest of the day.");
                quotes.add("Never stop believing because the moment you stop believing is the moment you give up.");
                quotes.add("I hope Enthusiasm woke you, Excitement got you up out of bed, and Passion reminded you that it’s an inappropriate time to live fully\uD83D\uDC9C. ☮️Good Morning☮️");
                quotes.add("Loving ourselves works miracles in our lives.");
                quotes.add("You can receive all the compliments in the world, but that won’t do a thing unless you believe it yourself.");
                quotes.add("Making it through the day on coffee ☕, hope and a fair amount of optimistic fantasizing! \uD83D\uDE0E");
                quotes.add("I remember you daily in the morning.. The memories will come in front of me like this is going to happen again. Good morning. ✨");
                quotes.add("Fall in love with taking care of yourself. Mind. Body. Spirit.");
                quotes.add("Don't have a good day - make it a GOOD day!");
                quotes.add("Wake up in the morning smile, spread love, happiness and sleep, then repeat.");


                // Attaches the adapter for 35 Good morning rows.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 17 adds 32 quotes. Its first and last entries are the same sentence, so that
            // text appears at positions 0 and 31. With an interval of "16", positions 15 and 31
            // show ads.
            case 17:

                titleText.setText("Family");

                quotes.add("The heart of a father is the masterpiece of nature.");
                quotes.add("If I know what love is, it's because of you.");
                quotes.add("Cousins are friends that will love you forever.");
                quotes.add("The older I get, the more I see the power of that young woman, my mother.");
                quotes.add("Time passes and we may be apart, but cousins always stay close at heart.");
                quotes.add("A cousin is a childhood playmate who grows up to be a forever friend.");
                quotes.add("Sisters don't need words. They have perfected their own language of sighs, gasps and eye rolls.");
                quotes.add("There is no better friend than a sister and there is no better sister than you.");
                quotes.add("You can kid the world but not your sister.");
                quotes.add("More than Santa Claus, your sister knows when you have been good and bad.");
                quotes.add("My brother is a gift to my heart and a friend to my spirit.");
                quotes.add("Don't mess with me; I have a big brother");
                quotes.add("A loyal sister is worth a thousand friends.");
                quotes.add("Keep calm because you are my number 1 cousin.");
                quotes.add("Sisters are different flowers from the same garden.");
                quotes.add("I always fight my brother but this is our kind of 'I love you'");
                quotes.add("My mother is not a person to lean on, but a person to make leaning compulsory.");
                quotes.add("I have a hero and I call him Dad.");
                quotes.add("Life doesn't come with a manual, it comes with a mother.");
                quotes.add("A woman without her sister is a bird without wings.");
                quotes.add("We are united by hearts and minds. There is nothing that can separate us.");
                quotes.add("Dad, your guiding hand will be on my shoulder forever.");
                quotes.add("When I am at my best, I am my father's daughter.");
                quotes.add("Treasure your cousins. They were your first friends and are gonna love you forever.");
                quotes.add("What strange creatures brothers are.");
                quotes.add("You can kid the world but not your sister.");
                quotes.add("Only the best brother gets promoted to the best man.");
                quotes.add("Brothers aren't simply close, they are knit together.");
                quotes.add("Sisters are reliably good for two things: loving and hating.");
                quotes.add("No one in this world can love a girl more than her father.");
                quotes.add("Because I have a brother, I will always have a friend.");
                quotes.add("The heart of a father is the masterpiece of nature.");

                // Adapter for 32 Family rows; each repeated sentence is bound independently at its
                // own position.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 18 adds 29 quotes; one contains an escaped double quote, and one sentence
            // occurs twice. With an interval of "2", every odd position from 1 to 27 shows an ad,
            // 14 slots in total.
            case 18:
                titleText.setText("Selfie");

                quotes.add("Smile like the whole universe is yours.✨\uD83D\uDCAB");
                quotes.add("Stop scrolling and look at that perfect face.");
                quotes.add("The sun rises and my selfie face rises with it, with an even more brightness than it got.");
                quotes.add("Wake up with the world under your feet and high hopes in your eyes.");
                quotes.add("Be happy in front of people who don’t like you “it kills them”.");
                quotes.add("Don't wait for the perfect moment. Take the moment and make it perfect. \uD83C\uDF39");
                quotes.add("Sunny day with a shinny smile \uD83D\uDE0B #smile #sunny");
                quotes.add("Mornings would be good if they started in the noon.");
                quotes.add("So today, make others happy...Flash your sweetest smile.");
                quotes.add("The sun dies then moon is alive. \uD83D\uDC96");
                quotes.add("Let your smile shine brighter than the sun today!");
                quotes.add("Never let the world change your smile, but let your smile change the world.");
                quotes.add("Let sunlight do your make-up today!");
                quotes.add("Smile .....the simplest language even a baby can understand.....:)");
                quotes.add("I'm not lazy. I just love mornings so much that I don't want the time to be over.");
                quotes.add("I am the author of my story and my eyes are it's best storytellers.");
                quotes.add("Taking Selfie is awesome.But remember Be your self☺");
                quotes.add("Sometimes all you need to do is smile. \uD83D\uDE01❤");
                quotes.add("Lost in a world that doesn't exist. ❤️");
                quotes.add("Love is giving your kids your undivided attention and time.");
                quotes.add("Trust me, a little blur can never hurt.");
                quotes.add("You can't buy love, but you can rescue it.");
                quotes.add("Free spirit and wild heart. \uD83D\uDDA4\uD83D\uDC93");
                quotes.add("A selfie can make a \"Monday morning\", a \"funday morning\" !");
                quotes.add("Smile: the happiness that is under your nose.\uD83D\uDE42☺️");
                quotes.add("Dare I give up on some good sunlight? \uD83E\uDD14...I think not!");
                quotes.add("In the morning daylight, first start loving yourself with a gentle SMILE.");
                quotes.add("Enjoy being yourself. No mask, no drama. Just plain pure and divine you.");
                quotes.add("Don't wait for the perfect moment. Take the moment and make it perfect. \uD83C\uDF39");

                // Attaches the adapter after all 29 Selfie entries are added.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 19 adds 41 quotes. The last entry is one long string combining several
            // sentences and escapes, and it is still a single row. With an interval of "20",
            // positions 19 and 39 show ads.
            case 19:
                titleText.setText("Beauty");

                quotes.add("The best kind of makeup makes you look natural.");
                quotes.add("Beauty attracts the eyes but personality captures the heart.");
                quotes.add("But baby, I'm both, the beauty and the beast.");
                quotes.add("People are beautiful, not in their looks, or the way they dress up, neither their personalities, nor the way they talk, but just the way they are.");
                quotes.add("No beautiful woman was always the same. She has known pain and she has let it help her grow.");
                quotes.add("Confidence is the sexiest accessory. \uD83D\uDC8B");
                quotes.add("life isn't perfect but my hair is\uD83D\uDE18\uD83D\uDE0D");
                quotes.add("A man should be two things: Classy and respectful.");
                quotes.add("Relax, renew, refresh.");
                quotes.add("Let your clothes and elegance show your strength and power.");
                quotes.add("Dwell on the beauty of life. Love nature, love people, and be happy. \uD83D\uDC81");
                quotes.add("Over the hills, far away, I travel to keep my problems at bay.");
                quotes.add("In a world full of filters, be the mirror that reflects your true self");
                quotes.add("Beauty is worse than wine as it intoxicates both the holders and beholders.");
                quotes.add("Passion is difficult to attain with the wrong people, but hey make up is easier to buy and comes in glitter now days.");
                quotes.add("A smiling face is always beautiful. \uD83D\uDC69");
                quotes.add("Investing time and efforts in your skin is a long term investment with returns that last for decades.");
                quotes.add("Baby Beauty doesn't cry\uD83D\uDC8B❤️");
                quotes.add("Makeup magnifies the beauty that already exists.");
                quotes.add("Kindness is the most beautiful characteristic of a person.");
                quotes.add("Beauty without grace, is a body without a soul.");
                quotes.add("Your smile makes life more beautiful.");
                quotes.add("Travel and turn everything beautiful along your way.");
                quotes.add("Embrace your uniqueness, be kind and shower love on the people close to you.");
                quotes.add("The best cosmetic for any face is smile.");
                quotes.add("Your Beauty starts in your Heart ❤ not in your Mirror.");
                quotes.add("Bring back that natural glow just by being happy.");
                quotes.add("You're beautiful. Never let anybody tell you otherwise.");
                quotes.add("Be You Be-you-tiful.");
                quotes.add("Life is Beautiful and so are You!");
                quotes.add("These eyes are the mirror of the soul");
                quotes.add("Everything has beauty but not everyone sees it.");
                quotes.add("Beauty is confidence applied directly to your face.");
                quotes.add("Gorgeous hair is the best revenge.");
                quotes.add("Happiness is the first measure of beauty.");
                quotes.add("beauty = confidence + mentality + positivity + humanity");
                quotes.add("Happiness looks gorgeous on you. \uD83D\uDE07");
                quotes.add("Life may not be perfect but your skin can be.");
                quotes.add("Just got lost in that eyes with fire...\uD83D\uDD25\uD83D\uDDA4");
                quotes.add("All women are pretty without makeup, but with the right makeup can be pretty powerful.");
                quotes.add("Inner beauty is more important than outer beauty \u263aBeauty always lies within the simplicity\ud83d\ude0dBe glowing and beautiful \ud83c\udf87 inside & out.\ud83d\udc81\u200d\u2640\ufe0fBeauty catches attention but character catches the heart \u2764Beauty attracts the eye but personality captures the heart");

                // Adapter for the 41 Beauty rows.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 20 adds 37 quotes. With an interval of "37", only position 36, the final row,
            // shows an ad.
            case 20:
                titleText.setText("Emotions");

                quotes.add("I am sick of TRYING, sick of CRYING ~ the face keeps SMILING, but the heart is DYING!");
                quotes.add("Behind my beautiful smile. \uD83D\uDE04 There is a sad story of mine. \uD83D\uDE14");
                quotes.add("Beauty is power; a smile is it’s sword");
                quotes.add("SMILE. It can heal :)");
                quotes.add("Happiness depends on your mindset and attitude.");
                quotes.add("Funny how a fake smile can be cracked or broken yet no one notices the pain that lies beneath it all.");
                quotes.add("We're all broken, that's how the light gets in.");
                quotes.add("I miss you. The old you, the one who actually cared.");
                quotes.add("The most important thing is to enjoy your life – to be happy – it’s all that matters.");
                quotes.add("Sometimes silence can be louder than words.");
                quotes.add("Dear Pillow, sorry for all the tears.");
                quotes.add("The pain is still there, the tears still run down my face, and my heart is still breaking.");
                quotes.add("Confidence is silent, Insecurities are loud.");
                quotes.add("Sun is alone too but it still shines.");
                quotes.add("It is better to be alone, than being with someone who makes you feel alone.");
                quotes.add("It's ok to be alone sometimes");
                quotes.add("Obsessed with sadness, freaked out with happiness!");
                quotes.add("Forget what hurt you, but never forget what it taught you.");
                quotes.add("S~M~I~L~E...the wrinkles are worth it.");
                quotes.add("I'm tired of feeling alone yet scared of letting anyone in.");
                quotes.add("The worst feeling is to have someone next to you, but still feel alone.");
                quotes.add("I talk to myself everyday and everyday I know more then I did the day before.");
                quotes.add("I saw the best person when i looked at the mirror\uD83D\uDC93");
                quotes.add("Love the heart that hurts you, but never hurt the heart that loves you.");
                quotes.add("You are my mistake. Yeah, still hurting.");
                quotes.add("Being alone is not a weakness, it strength ur soul.");
                quotes.add("The life is like a swimming pool, until you dive into the water, you can't see hiw deep it is \uD83D\uDCAD\uD83D\uDCAD");
                quotes.add("I walk and stand tall and alone.");
                quotes.add("You make me smile...I like that :)");
                quotes.add("The very worst disadvantage of being too strong is that nobody cares when you are hurt.");
                quotes.add("Cheerfulness is the atmosphere in which all things thrive.");
                quotes.add("loves to smile, but loves making other people smile more!");
                quotes.add("A simple smile hides a lot of things.");
                quotes.add("Pain is caused by pleasure.");
                quotes.add("Smile. Why? No reason. Just smile :)");
                quotes.add("Smile and no one will see how broken you are inside.");
                quotes.add("Sometimes you have to be patient and see how things turns out.");
                // Attached straight after the last add, without a blank line; the behavior matches
                // the other cases.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 21 adds 40 quotes. With an interval of "10", positions 9, 19, 29 and 39 show
            // ads, the last being the final row.
            case 21:
                titleText.setText("Days");

                quotes.add("I am in a mood to misbehave. Happy Sunday!");
                quotes.add("I want to enjoy every day of the week..except maybe Tuesday!");
                quotes.add("Guess what? It's only Tuesday.");
                quotes.add("Tuesday is just Monday's ugly cousin.");
                quotes.add("Mondays are the worst time of the year!");
                quotes.add("Mondays should be optional.");
                quotes.add("The best weeks start with Monday.");
                quotes.add("When life throws at you a Monday, go to the office.");
                quotes.add("Life will throw several Mondays at you, it is you who will have to turn it into a Sunday.");
                quotes.add("My week actually starts on Tuesdays. Monday is just drenching off the weekend hangover.");
                quotes.add("Cheers to the frigging weekend.");
                quotes.add("I wouldn't mind if Monday and Tuesday partner up as a single day. At least the torture will be minimized.");
                quotes.add("If you procrastinated something for Sunday and never got it done, you are alive my friend.");
                quotes.add("It's not that I hate Mondays; I just don't want them to exist.");
                quotes.add("A day between Saturday and Sunday is needed!");
                quotes.add("Out with my Sunday Funday crew.");
                quotes.add("It's Friday night. It's time to be a hero and rescue the wine trapped inside the bottle.");
                quotes.add("Even the sun rises late on a Sunday.");
                quotes.add("Sundays were designed for refueling.");
                quotes.add("Good morning! Happy Saturday! Hey, are you awake?");
                quotes.add("Better days have come! They are called Saturdays and Sundays!");
                quotes.add("Friends, Friday and food is all I need.");
                quotes.add("Life's good..on a Friday!");
                quotes.add("Save your guilt for the weekdays.");
                quotes.add("Friday isn't a dry day.");
                quotes.add("It's wine Wednesday.");
                quotes.add("I've got that Friday feeling!");
                quotes.add("Happy girls party on a Saturday night.");
                quotes.add("Saturday is your personal secret keeper. Leave your guilts to him while you go away for another week.");
                quotes.add("A sweet Saturday morning..wait, there's no morning on a Saturday!");
                quotes.add("Happy Thursday! Reach home and iron your Friday night outfits.");
                quotes.add("It's Wednesday! I'm breathing. I'm healthy. I'm truly blessed. I'm grateful for this day.");
                quotes.add("Hi Friday, I have been looking for you since Monday.");
                quotes.add("Happy days begin on Wednesdays.");
                quotes.add("Hang on its almost weekend!");
                quotes.add("Friday is Fri-nally here.");
                quotes.add("Fridayayayayay! I am not sorry for the excitement.");
                quotes.add("It's Tuesday! And since it is chooseday, choose to smile and choose to laugh.");
                quotes.add("I wish Wednesdays were for wiggle wiggle.");
                quotes.add("Weeks are relatively longer because of Wednesdays.");

                // Adapter for the 40 Days rows.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;

            // Index 22 is the highest index handled. It adds 30 quotes. With an interval of "3",
            // positions 2, 5, 8 and onward up to 29 show ads, ten slots.
            case 22:
                titleText.setText("Wedding");

                quotes.add("The most spectacular thing you can see in a wedding is bride's dress.");
                quotes.add("Mehndi is the only symbol of happiness.❤");
                quotes.add("The best thing about wedding? Parents allow you for everything.");
                quotes.add("Capturing these moments were important to go back in time.");
                quotes.add("Finally it's happening. I dreamt about this all these years. \uD83D\uDC70");
                quotes.add("It's not chains but tiny threads that sew people together through the years.");
                quotes.add("I'm the bride and guess what I am shievering in terror. \uD83D\uDC70");
                quotes.add("The highest happiness on earth is the happiness of marriage with your lover.");
                quotes.add("He actually looked cute with those mehndi hands pose.");
                quotes.add("If you see a smiling girl and couldn't find a reason, see her hands.");
                quotes.add("How wonderful life is, now you're in the world.");
                quotes.add("In a successful marriage, you fall in love many times, always with the same person.");
                quotes.add("Marriage has promises but no guarantees. If you want guarantees walk down an electronic store, not an aisle.");
                quotes.add("Be careful when you hold my outfit.");
                quotes.add("Start the party, Bride has entered. Best magical words ever.");
                quotes.add("Wedding wasn't my thing but then you happened. \uD83D\uDC8F");
                quotes.add("My mehendi smells of our love.");
                quotes.add("My life transformed when I got another family.");
                quotes.add("Wedding was just an excuse to try out this lehenga.");
                quotes.add("Two souls but one destiny. Two bodies and one heart.");
                quotes.add("A life-partner loves you when you feel you least deserve it.");
                quotes.add("The defination of wedding changes when best friends tie knot.");
                quotes.add("Grow old along with me; the best is yet to achieve.");
                quotes.add("The happiest marriage is a long conversation that seems too short.");
                quotes.add("You could ask me for anything. But, why did you ask me for the marriage? \uD83D\uDC8D");
                quotes.add("Wedding is all about to find the outfits...\uD83D\uDE05");
                quotes.add("Love with the right person only grows with time.");
                quotes.add("Our marriage is a journey, starting at forever and ending at never.");
                quotes.add("A marriage requires love, care and efforts.");
                quotes.add("Turn your focus from me to my wedding dress. I invested hours, months and a whole lot of engery in selecting it.");

                // Last case. An index of 23 or more never reaches a setAdapter call, so the
                // RecyclerView stays without an adapter and shows nothing.
                recyclerView.setAdapter(new QuotesByCatActivity.QuotesAdapter(this,quotes));
                break;
        }

    }


    /**
     * Replaces the default back handling: it does not call super.onBackPressed and leaves closing
     * the screen to the ad callback. Both the system back action and the img_back arrow end up
     * here.
     */
    @Override
    public final void onBackPressed() {
        // Asks the AdManager singleton, obtained with this activity, to show its backup
        // interstitial, and passes a listener for when it finishes. The activity stays open until
        // onFinished is called.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                // finish runs only inside the callback, so the screen closes after the ad flow
                // reports completion rather than at the moment back is pressed.
                finish();
            }
        });
    }



    /**Adapter to display Quotes*/
    public final class QuotesAdapter extends RecyclerView.Adapter {
        /**
         * This Activity is used only when asking AdManager for a native ad in onCreateViewHolder.
         * Because QuotesAdapter is an inner, non-static class, it also holds the enclosing
         * QuotesByCatActivity implicitly.
         */
        public Activity activity;
        /**
         * Refers to the same ArrayList that populateQuotes filled. getItemCount and
         * onBindViewHolder both read it, so its size and order define the rows.
         */
        public ArrayList<String> quotes;
        /**
         * Stores both arguments without checking them. A null quotes list would throw on the first
         * getItemCount call.
         */
        public QuotesAdapter(Activity activity,ArrayList<String> quotes)
        {
            this.activity=activity;
            this.quotes=quotes;
        }
        /**
         * Called only when the RecyclerView needs a new row view, not on every scroll step. Work
         * done here therefore happens once per holder, and a recycled holder keeps what was set
         * here.
         */
        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot set to false applies the item layout's size
            // parameters from the parent without attaching the view yet; the RecyclerView adds it
            // itself.
            View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotes,parent,false);

            // Requests a native ad into this row's ad_view once, when the holder is created.
            // onBindViewHolder later only toggles the visibility of the iv_ad container, so a
            // recycled row keeps the ad it was given here, and rows whose container is hidden
            // still had an ad requested.
            AdManager.getInstance(activity).showNativeAd(activity,itemView.findViewById(R.id.ad_view));
            // Always returns a QuotesViewHolder, which is what makes the unchecked cast in
            // onBindViewHolder hold.
            return new QuotesViewHolder(itemView);
        }

        /**
         * The lint suppression on position silences the warning about using the bind-time position
         * later, inside listeners. Here the position is handed to each listener when it is
         * constructed, and the list is not changed after the adapter is attached.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // The adapter is declared with the raw RecyclerView.Adapter type, so the holder
            // arrives as the base ViewHolder and must be cast. This cannot fail as long as
            // onCreateViewHolder returns only QuotesViewHolder.
            QuotesViewHolder quotesHolder=(QuotesViewHolder)holder;
            // Shows the quote for this row. Position runs from 0 to getItemCount()-1, so get never
            // goes out of bounds during a normal bind.
            quotesHolder.captionView.setText(quotes.get(position));

            // Each bind installs a new listener holding this adapter and the current position. On
            // a recycled row it replaces the old listener, so a click acts on the quote now shown,
            // not on the row's previous one.
            quotesHolder.copyButton.setOnClickListener(new CopyQuoteListener(this,position));

            // Same pattern as the copy button: a new listener bound to this adapter and position,
            // replacing any earlier one on a reused holder.
            quotesHolder.whatsappButton.setOnClickListener(new WhatsappQuoteListener(this,position));
            // The third action button, also rebuilt on every bind so its position matches the
            // displayed caption.
            quotesHolder.shareButton.setOnClickListener(new ShareQuoteListener(this,position));

            // Reads a static String from SplashActivity, which must be non-null here or equals
            // throws a NullPointerException. The exact text "0" hides the ad container on every
            // row and skips parsing.
            if(SplashActivity.adVisibility.equals("0"))
                quotesHolder.adContainer.setVisibility(View.GONE);
            else{
                // Any other value must be an integer string, or parseInt throws
                // NumberFormatException during the bind. Text such as "00" also parses to 0, and
                // then the modulus below throws ArithmeticException, because only the literal "0"
                // is filtered out above.
                int ads_visibility=Integer.parseInt(SplashActivity.adVisibility);

                // Shows the container when position+1 is a multiple of the interval, skipping
                // position 0. For an interval of 3 that is positions 2, 5, 8 and so on; for 1 it
                // is every row except the first. The position==-1 branch does not apply to a
                // normal bind, where positions start at 0. Java's % with a negative divisor keeps
                // the sign of the dividend, so an interval of -3 selects the same rows as 3. Both
                // branches set visibility explicitly, so a recycled row never keeps a stale
                // VISIBLE or GONE state from its previous position.
                if((position==-1 && ads_visibility>0) || (position>=1 && (position+1)%ads_visibility==0))
                    quotesHolder.adContainer.setVisibility(View.VISIBLE);
                else
                    quotesHolder.adContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Reports the live size of the shared list; for example, 104 for the Attitude category.
         */
        @Override
        public final int getItemCount() {
            // Reads the list on every call and does not cache the size, so the count always
            // matches what onBindViewHolder can index.
            return quotes.size();
        }

        /**
         * Holds the row's child views so binding avoids repeated findViewById calls. It is an
         * inner class of the adapter, so each holder also keeps a reference to its adapter.
         */
        public final class QuotesViewHolder extends RecyclerView.ViewHolder
        {
            /**
             * The copy and share icons; their click listeners are replaced on every bind.
             */
            public ImageView copyButton,shareButton;
            public TextView captionView;
            public ImageView whatsappButton;
            /**
             * The container whose visibility follows the ad interval rule. It is a different view
             * from ad_view, which receives the native ad when the holder is created.
             */
            public RelativeLayout adContainer;

            /**
             * Runs once per inflated row, from onCreateViewHolder. A field whose id is missing
             * from item_quotes would stay null and throw when the bind uses it.
             */
            public QuotesViewHolder(@NonNull View itemView) {
                super(itemView);
                // Each lookup is scoped to itemView, so the ids resolve inside this row and not
                // elsewhere in the activity layout.
                copyButton=itemView.findViewById(R.id.btncpy);
                shareButton=itemView.findViewById(R.id.btnshare);
                captionView=itemView.findViewById(R.id.txtcaption);
                whatsappButton=itemView.findViewById(R.id.iv_whatsapp);
                // The iv_ad id is looked up as a RelativeLayout; the item layout must declare that
                // view with a compatible type, or the assignment throws ClassCastException.
                adContainer=itemView.findViewById(R.id.iv_ad);
            }
        }
    }
}
