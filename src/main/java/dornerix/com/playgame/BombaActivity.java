/*
 * Runs a timed party game. The player count from 3 to 10 sets a fuse time in StartGame. Tapping a
 * text view draws a random row from bomb_nakazaniya. Tapping the bomb then draws a random row from
 * bomb_zadaniya and plays a looping tick with a fire animation. Two seconds before the fuse ends,
 * it switches to the explosion animation and sound, and after two more seconds it shows the
 * bomba_rule6 text. The start flag, the players mp1 and mp2 and the handlers handler1 and handler2
 * are shared across these callbacks. StopGame cancels them and resets the texts, and it runs
 * whenever the user leaves or stops the round.
 */
package dornerix.com.playgame;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class BombaActivity extends AppCompatActivity {
    /**
     * Each table is drawn with its own generator.
     */
    final Random random_z = new Random();
    final Random random_n = new Random();
    TextView nakazaniye;
    TextView zadanie;
    TextView text_count;
    ImageView image;
    /**
     * time is the fuse length in seconds, set by StartGame from count, the chosen number of
     * players.
     */
    int time, count;
    Handler handler1, handler2;
    MediaPlayer mp1, mp2;
    /**
     * start is true while the fuse or the explosion is pending, which sends further bomb taps to
     * the stop dialog.
     */
    boolean start=false;
    Cursor cursor_zadaniya;
    Cursor cursor_nakazaniya;
    AnimationDrawable animation;
    @Override
    public void onBackPressed() {
        // Stopping first keeps the pending runnables from firing and stops any sound after the
        // screen is gone.
        StopGame();
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        StopGame();
        // These close the cursors that onCreate opened. They stay open for the whole life of the
        // activity.
        cursor_zadaniya.close();
        cursor_nakazaniya.close();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bomba);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView title = (TextView) findViewById(R.id.actionbar_title);
        title.setText("ВЕСЁЛАЯ БОМБА");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopGame();
                finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopGame();
                Intent intent=new Intent(BombaActivity.this,AboutActivity.class);
                intent.putExtra("title",getString(R.string.sovety));
                intent.putExtra("need_rate",false);
                intent.putExtra("file_path","file:///android_asset/sovety.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopGame();
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", BombaActivity.this));
            }
        });
        nakazaniye=(TextView)findViewById(R.id.textView5);
        nakazaniye.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The draw picks a row from 0 to getCount()-1. An empty table makes nextInt(0)
                // throw an IllegalArgumentException.
                cursor_nakazaniya.moveToPosition(random_n.nextInt(cursor_nakazaniya.getCount()));
                nakazaniye.setText(cursor_nakazaniya.getString(cursor_nakazaniya.getColumnIndex("text")));
            }
        });
        zadanie=(TextView)findViewById(R.id.textView4);
        zadanie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the task text starts a new round. It re-enables drawing from the other
                // text, blocks itself and restores the marker texts and the still bomb.
                nakazaniye.setEnabled(true);
                zadanie.setEnabled(false);
                zadanie.setText(R.string.bomba_rule4);
                nakazaniye.setText(R.string.bomba_rule5);
                image.setImageResource(R.drawable.bomb0);
            }
        });
        image=(ImageView)findViewById(R.id.imageView3);
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The bomba_rule6 text marks a finished explosion. Confirming the dialog starts a
                // new round through the same handler as tapping the task text.
                if(zadanie.getText().toString().equals(getString(R.string.bomba_rule6))){
                    AlertDialog.Builder builder = new AlertDialog.Builder(BombaActivity.this);
                    builder.setTitle("Начать заново?");
                    builder.setMessage("Нажмите ДА, чтобы начать заново и выберите задание проигравшему.");
                    builder.setPositiveButton("ДА", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            zadanie.performClick();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("ОТМЕНА", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else if(nakazaniye.getText().equals(getString(R.string.bomba_rule5))) {
                    Toast.makeText(BombaActivity.this,"СНАЧАЛА ВЫБЕРИТЕ ЗАДАНИЕ ПРОИГРАВШЕМУ",Toast.LENGTH_SHORT).show();
                }
                else if(!start){
                    start = true;
                    nakazaniye.setEnabled(false);
                    cursor_zadaniya.moveToPosition(random_z.nextInt(cursor_zadaniya.getCount()));
                    zadanie.setText(cursor_zadaniya.getString(cursor_zadaniya.getColumnIndex("text")));
                    image.setImageResource(R.drawable.anim_fire);
                    // The cast requires anim_fire to be an animation-list drawable.
                    animation=(AnimationDrawable) image.getDrawable();
                    animation.start();
                    // The tick loops until the first runnable stops it.
                    mp1=audioPlayer("tikane_chasov.mp3",true);
                    handler1 = new Handler();
                    // The delay is the fuse minus the 2-second explosion. For example, 5 players
                    // give time 40, so there are 38000 ms of ticking, then 2000 ms of explosion,
                    // for 40 s in total. Before StartGame runs, time is 0, and the negative delay
                    // makes the runnable run at once.
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            animation.stop();
                            image.setImageResource(R.drawable.anim_bomb);
                            AnimationDrawable anim=(AnimationDrawable) image.getDrawable();
                            anim.start();
                            stopPlaying(mp1);
                            mp2=audioPlayer("vzriv.mp3",false);
                            handler2 = new Handler();
                            handler2.postDelayed(new Runnable() {
                                public void run() {
                                    // Clearing start together with the bomba_rule6 text makes the
                                    // next bomb tap offer a restart.
                                    start = false;
                                    stopPlaying(mp2);
                                    image.setImageResource(R.drawable.bomb12);
                                    zadanie.setText(R.string.bomba_rule6);
                                    zadanie.setEnabled(true);
                                }
                            }, 2000);
                        }
                    }, time * 1000 - 2000);
                }
                else {
                    // While the bomb is running, a dialog offers to continue or to stop the round
                    // through StopGame.
                    AlertDialog.Builder builder = new AlertDialog.Builder(BombaActivity.this);
                    builder.setTitle("Бомба уже запущена!");
                    builder.setMessage("Нажмите СТОП, чтобы остановить бомбу.");
                    builder.setPositiveButton("ПРОДОЛЖИТЬ ИГРУ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("СТОП", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            StopGame();
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        findViewById(R.id.btn_bomb_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartGame();
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The count is kept between 3 and 10. The layout must give it numeric starting
                // text, because parseInt throws otherwise.
                if(Integer.parseInt(text_count.getText().toString())<10)
                    text_count.setText(String.valueOf(Integer.parseInt(text_count.getText().toString())+1));
            }
        });
        findViewById(R.id.sub).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Integer.parseInt(text_count.getText().toString())>3)
                    text_count.setText(String.valueOf(Integer.parseInt(text_count.getText().toString())-1));
            }
        });
        text_count=(TextView)findViewById(R.id.count);
        // Both cursors stay open until onDestroy and are moved to random rows on each draw.
        cursor_zadaniya=LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM bomb_zadaniya", null);
        cursor_nakazaniya=LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM bomb_nakazaniya", null);
    }
    private void StartGame(){
        // The count is always from 3 to 10, so 10 falls to the default of 65 s. Each extra player
        // adds 5 s, except the step from 3 to 4, which adds 10 s.
        count=Integer.parseInt(text_count.getText().toString());
        // This swaps the setup panel root for the game panel root2.
        findViewById(R.id.root).setVisibility(View.GONE);
        findViewById(R.id.root2).setVisibility(View.VISIBLE);
        switch (count) {
            case 3:
                time = 25;
                break;
            case 4:
                time = 35;
                break;
            case 5:
                time = 40;
                break;
            case 6:
                time = 45;
                break;
            case 7:
                time = 50;
                break;
            case 8:
                time = 55;
                break;
            case 9:
                time = 60;
                break;
            default:
                time = 65;
        }
    }
    /**
     * Returns the player at once while it prepares in the background. onPrepared applies the
     * looping flag and starts it. The player is returned even when setup failed, which stopPlaying
     * tolerates.
     */
    public MediaPlayer audioPlayer(String fileName, final boolean looping) {
        final MediaPlayer mp=new MediaPlayer();
        try {
            AssetFileDescriptor afd = getApplicationContext().getAssets().openFd(fileName);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(looping);
                    mp.start();
                }
            });
            mp.prepareAsync();
            mp.setVolume(1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mp;
    }
    private void StopGame(){
        start=false;
        stopPlaying(mp1);
        stopPlaying(mp2);
        // Passing null removes every pending runnable. That covers the fuse runnable and, if it
        // has already run, the explosion runnable it posted.
        if(handler1!=null) handler1.removeCallbacksAndMessages(null);
        if(handler2!=null) handler2.removeCallbacksAndMessages(null);
        // This resets the image and both marker texts to the state at the start of a round.
        image.setImageResource(R.drawable.bomb0);
        nakazaniye.setEnabled(true);
        zadanie.setText(R.string.bomba_rule4);
        nakazaniye.setText(R.string.bomba_rule5);
    }
    private void stopPlaying(MediaPlayer mp) {
        if (mp != null) {
            try {
                // A player that is already released, or still preparing, throws here and the error
                // is ignored. That lets StopGame run any number of times.
                mp.stop();
                mp.release();
            } catch (Exception ignored) {
            }

        }
    }
}
