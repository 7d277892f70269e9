import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;

public class Galaxies extends PApplet {
	AudioPlayer player;
	Minim minim;
	PImage cursorImage;
	PImage backgroundImage;

	 boolean cursor_show =true;
	 int startingTime;
	 int frame_rate;
	 /**
	  * 0 off, 1 plain rays, 2 purple rays. Setup briefly reuses it to pick the playlist order.
	  */
	 int rayoflight= 0;   // option of Ray of light. Not on by default
	 /**
	  * 0 off, 1 plain gliders, 2 purple gliders.
	  */
	 int glider=0;   // option of Gliders. Not on by default
	 /**
	  * Gliders placed since activation; passing 99 turns gliders off.
	  */
	 int glider_counter=0;
	 boolean looping =true;  // starts generating images
	 boolean purple =false;   // multicolor option
	 int purple_counter=0;  // multicolor option
	 int sx,sy;  // sizes x and y for world
	 float density = 0.06f;
	 int world[][][];
	 
	 int playlist[]= {0,1,2,3,4};
	 int playlist_counter = 0;
	 /**
	  * 1 after a LEFT pause, which keeps draw from loading the next track.
	  */
	 int player_pause = 0;
	
	public void setup() {
      
	 size(500, 500, JAVA2D);
	 frame.setTitle("Galaxies");
	  
	 //get initial time
	 startingTime = millis();
	 
	 // cursor image
	 cursorImage = loadImage("cursor.png");
	 // background image
	RandomBackground();
	 
	 // The hotspot is the image's top-left corner, so the 16 x 16 cleared area starts at the
	 // pointer and extends right and down.
	 cursor(cursorImage, 0,0);
	 
	 frame_rate =12;
	 frameRate(frame_rate);
	 
	 // Each cell is painted with set(x, y) at its own coordinates, so the world matches the window
	 // one cell per pixel.
	 sx = width; // world size along X
	 sy = height; // world size along Y
	 world = new int[sx][sy][5];                
	            /*  1st – x coordinate
                  2nd - y coordinate
                  3rd – cell data: 0 – current state, 1 – next state,
                        2 and 3 – previous states, 4 – purple color of the cell
                */
	for (int n = 0; n < (sx*sy*density); n++)   // set up 6%
	{
	 // Seeding writes the pending change, so the cells appear at the first draw. Random picks can
	 // repeat, so 500 x 500 x 0.06 = 15000 picks give at most 15000 cells.
	 world[(int) random(sx)][(int) random(sy)][1] = 1;
	}
	
	 // pick a random playlist order; ray of light stays off
	  switch (rayoflight = (int)random(8)) {
	  
	    // Every case must leave playlist a permutation of 0 to 4, since playlist_counter cycles
	    // through all five slots. Cases 0 to 4 are rotations; 5 to 7 are other orders.
	    case 0: playlist[0]=0;   // 12.5% chance
	 	        playlist[1]=1;
	 	        playlist[2]=2;
	 	        playlist[3]=3;
	 	        playlist[4]=4;
	 	        rayoflight=0;
	 	        break;
	 	         
	    case 1: playlist[0]=1;   // 12.5% chance
	            playlist[1]=2;
	            playlist[2]=3;
	            playlist[3]=4;
	            playlist[4]=0;
	      		rayoflight=0;
      		    break;
      		
 	  case 2: playlist[0]=2;   // 12.5% chance
    	      playlist[1]=3;
    	      playlist[2]=4;
    	      playlist[3]=0;
    	      playlist[4]=1;
    	      rayoflight=0;
		      break;
		       
 	  case 3: playlist[0]=3;   // 12.5% chance
    	      playlist[1]=4;
    	      playlist[2]=0;
    	      playlist[3]=1;
    	      playlist[4]=2;
    	      rayoflight=0;
		      break;
		       
 	  case 4: playlist[0]=4;   // 12.5% chance
    	      playlist[1]=0;
    	      playlist[2]=1;
    	      playlist[3]=2;
    	      playlist[4]=3;
    	      rayoflight=0;
		      break;			     	   
	   
	    case 5: playlist[0]=1;       // 12.5% chance 
	            playlist[1]=3;
	            playlist[2]=0;
	            playlist[3]=4;
	            playlist[4]=2;
	   		    rayoflight=0;
	   		    break;
					     
	    case 6: playlist[0]=2;    // 12.5% chance	    	
                playlist[1]=0;
                playlist[2]=3;
                playlist[3]=1;
                playlist[4]=4;
		        rayoflight=0;
	            break;
	        
	    case 7: playlist[0]=3;			     
	            playlist[1]=1;
	            playlist[2]=2;
	            playlist[3]=4;
	            playlist[4]=0;
	            rayoflight=0;
	   	        break;
	    	     
	    default:   break;
	   }
	  
	  	minim = new Minim (this);
		// File names are the playlist numbers, e.g. playlist[0] = 3 loads "3.mp3". 8192 is the
		// buffer size.
		player = minim.loadFile(playlist[playlist_counter]+".mp3", 8192);
		playlist_counter++;
		player.play();  // play
	 }     

	public void draw() {

	// Repaints the whole window each frame, so only the cells set below stay visible. Processing
	// requires the image to be the window's size.
	background(backgroundImage);
	   
	int millis=millis();

		   if (rayoflight == 1) {
		   // Integer division means the quotient passes 1 only from 10000 ms on (9999/5000 = 1,
		   // 10000/5000 = 2). A new ray therefore comes at most every 10 s.
		   if (((millis-startingTime)/5000)>1)    /// new "wave" of ray of light
		      {
		        RayOfLight();
		        startingTime=millis;
		      }
		    }
  		  if (rayoflight == 2) {
		   if (((millis-startingTime)/5000)>1)
		      {
		        RayOfLight2();
		        startingTime=millis;
		      }
		  }

		 if (glider == 1) {
		   // Same test with 1000, so gliders come at least 2000 ms apart. startingTime is shared
		   // with the ray of light, and each glider restarts it, so while gliders run the ray's 10
		   // s wait does not complete.
		   if (((millis-startingTime)/1000)>1)
		      {
		        Glider();
		        startingTime=millis;
		      }
		 }
		 if (glider == 2) {
		   if (((millis-startingTime)/1000)>1)
		      {
		        Glider2();
		        startingTime=millis;
		      }
		  }
		  				
		  // update color and current state of all cells to the next iteration
		  for (int x = 0; x < sx; x++)
		   {
		    for (int y = 0; y < sy; y++)
		      {
		       world[x][y][3] = world[x][y][2];  // previous state (greater than 1 iteration)
		       world[x][y][2] = world[x][y][0]; // previous state (1 iteration)
		       
		              // Index 1 holds a pending change, not a state: 1 makes the cell live, -1
		              // kills it, 0 keeps it as it is. Index 3 now holds the state two generations
		              // back. So a cell that was alive then, died, and is born again is painted in
		              // its normal colour rather than yellow.
		              if ((world[x][y][1] == 1)&&  //  alive in the next state
			                 (world[x][y][3] == 1))    //  the same cell 2 iterations before
		                           {					 // Alive 
			                        world[x][y][0] = 1;  //  current state
			                        if (world[x][y][4] ==1)  // count reborn purple cells too
			                        purple_counter++;
			                        if (world[x][y][4] ==1)  // multicolor lilac option
			                        set(x, y, 0xFFBA18C8);  // color purple  
	    	                        else // default color blue
	    	                        set(x, y, 0xFF0086FF);  // color blue
    	                             }
		                      
		              if ((world[x][y][1] == 0)&&   //  no change pending
				                  (world[x][y][0] == 1))    //  printing only if the cell exists last iteration
			                       {
					                world[x][y][0] = 1;
					                if (world[x][y][4] ==1)  // multicolor lilac option
					                set(x, y, 0xFFBA18C8);  // color purple  
	    	                        else // default color blue
	    	                        set(x, y, 0xFF0086FF);  // color blue
			                        }

		              // Yellow marks a birth with no live state two generations back. On the next
		              // frame the cell takes the "no change" branch above and turns blue or
		              // purple.
		              if ((world[x][y][1] == 1)&&   // newly born cell
		            		  (world[x][y][3] != 1))
				       {
					    world[x][y][0] = 1;
				        set(x, y, 0xFFFFCC00);// color yellow
				        if (world[x][y][4] ==1)                  // count new purple cells
				        {
				          purple_counter++;
				        }
                       }		             
		              
		              if (world[x][y][1] == -1)  // if the value is -1
			                  world[x][y][0] = 0; // the cell dies
		             
		             // Resetting the pending change here lets the rules loop below, and any
		             // pattern written between frames, start from 0.
		             world[x][y][1] = 0;  // here value is 0
		          }                    
		        }

		// Births in both branches above are counted. If none of them carried the purple flag
		// this frame, multicolor switches itself off and the loop below stops calling
		// neighbors_p.
		if (purple_counter == 0)   //  no purple cells on screen
          {
			purple=false;   // multicolor option
          }
	    purple_counter = 0;
			    
	    // the core of Galaxies - rules defined here !!!
		  for (int x = 0; x < sx; x++)
		  {
		    // Births and deaths are decided from index 0 alone, which this loop never writes, so
		    // every cell sees the same generation. The results are painted by the first loop of
		    // the next frame.
		    for (int y = 0; y < sy; y++)
		      {
			    int q = neighbors(x, y);  //  how many live cells around the cell
			    int q_p=0;             // multicolor option
			    if (purple)  // multicolor option
			    {
			     q_p = neighbors_p(x, y); // calculate how many purple cells near
			    }
			    
			      if (q==3                   // Conway’s Birth rule    
			    		&& world[x][y][0] == 0) {   // Conway’s Birth rule

			      world[x][y][1] = 1;

			      // A newborn takes the purple flag if any of its eight neighbours carries it. The
			      // flag is cleared again in the death rule below.
			      if ((purple)&&  // multicolor option
			    		  (q_p>0)) // multicolor option
		              world[x][y][4] = 1;  // multicolor option
			    }
			      if ((q<2 || q>3)  // Conway’s death rule: under- 
			    		  && world[x][y][0] == 1)          //   or overpopulation
			      {
	  		          world[x][y][1] = -1;
			          world[x][y][4] = 0;   // multicolor option   
			      }
		        }
			  }
		 		  
          // if no sound, load next file
          if ( !player.isPlaying() && player_pause !=1)
          {

        	  // Reached when a track ends or when RIGHT paused it; a LEFT pause sets player_pause
        	  // to 1 and is kept. This runs inside draw, so while drawing is stopped no new track
        	  // starts. Minim is stopped and created anew for each track.
        	  player.close();
    		  minim.stop();
    		  minim = new Minim (this);
    		  player = minim.loadFile(playlist[playlist_counter]+".mp3", 8192);
    	  	  playlist_counter++;
    	  	  
      	  	  // Wraps after the increment so the index stays 0 to 4. Setup leaves it at 1 and
      	  	  // needs no wrap.
      	  	  if (playlist_counter==5)
      	  		  playlist_counter=0;

      	  	  player.play();  // play next mp3 file
              
          }
          
		}

		/*
		 * Number of live neighbours (the world wraps at the edges)
		 */
		 public int neighbors(int x, int y) {  
		    // Adding sx - 1 before % keeps the index non-negative, because Java's % keeps the sign
		    // of the left operand. For x = 0 and sx = 500, (0 + 499) % 500 = 499, the opposite
		    // edge. States are 0 or 1, so the sum is 0 to 8.
		    return (world[(x + 1) % sx][y][0] +          //  R
		            world[x][(y + 1) % sy][0] +          //  D  
		            world[(x + sx - 1) % sx][y][0] +     //  L  
		            world[x][(y + sy - 1) % sy][0] +     //  U 
		            world[(x + 1) % sx][(y + 1) % sy][0] +                 //  RD
		            world[(x + sx - 1) % sx][(y + 1) % sy][0] +            //  LD
		            world[(x + sx - 1) % sx][(y + sy - 1) % sy][0] +       //  LU
		            world[(x + 1) % sx][(y + sy - 1) % sy][0]);            //  RU                    
		  }
		 
		 /**
		  * Same wrap as neighbors, but it sums the purple flags (index 4) instead of the states.
		  */
		 public int neighbors_p(int x,int y) {  // multicolor option
			    return (world[(x + 1) % sx][y][4] +          //  R
			            world[x][(y + 1) % sy][4] +          //  D  
			            world[(x + sx - 1) % sx][y][4] +     //  L  
			            world[x][(y + sy - 1) % sy][4] +     //  U 
			            world[(x + 1) % sx][(y + 1) % sy][4] +                 //  RD
			            world[(x + sx - 1) % sx][(y + 1) % sy][4] +            //  LD
			            world[(x + sx - 1) % sx][(y + sy - 1) % sy][4] +       //  LU
			            world[(x + 1) % sx][(y + sy - 1) % sy][4]);            //  RU                
			  }
	
			
			 // Mouse "Paint" function.
			 // Delete 16x16 area from world on mouse drag
			 // ArrayOutOfBounds error on the edge is ignored
			 
			 public void mouseDragged(){
			 	
			 	// The catch sits outside both loops, so the first out-of-range index ends the
			 	// whole clear. Near the bottom edge only part of the first column is cleared; near
			 	// the right edge, the columns up to the edge are.
			 	try{
			 	for (int x = mouseX; x < mouseX+16; x++){ 
			 	for (int y = mouseY; y < mouseY+16; y++) {
			     world[x][y][0] = 0;
			     world[x][y][1] = 0;
			     world[x][y][4] = 0;
			 	  }		
			 	}
			 	}
			 	 catch (ArrayIndexOutOfBoundsException ex) {}
			 }
			    
		 public void mousePressed() {
		 
			 if (mouseButton == LEFT)  // Delete 16x16 area from world on mouse press left button
			 // ArrayOutOfBounds error on the edge is ignored
			 {
			 // Clicking clears only while the cursor image is shown; a right click toggles it.
			 if (cursor_show == true){ 
			 noLoop();  // pause drawing while the world is changed
			 try{
			 	for (int x = mouseX; x < mouseX+16; x++){ 
			 	for (int y = mouseY; y < mouseY+16; y++) {
			     world[x][y][0] = 0;
			     world[x][y][1] = 0;
			     world[x][y][4] = 0;
			  	  }		
			 	}
			 loop();
			 }
			 	 catch (ArrayIndexOutOfBoundsException ex) {
			 	 // loop() is called on both paths, so drawing resumes after an edge exception.
			 	 loop();
			 	 }		
			 }
			 }
			 
			 // on right mouse button hide or show cursor image
			    if (mouseButton == RIGHT)  {
			        if (cursor_show == true){ 
			       	  cursor_show= false;
			     	  noCursor();
			 		}
			         else {
			      	  cursor_show= true;
			     	  cursor(cursorImage, 0,0); 
			     	}					   
			    }
			}
		 
			 
		 /*
		  *  KEYBOARD CONTROL
		  */
		 public void keyPressed() {

/********************* UP volume********************/		
		    if (key == CODED) {
		    	if (keyCode == UP) {
		    	  // Minim gain is in decibels, so each press changes it by 1 dB.
		    	  player.setGain(player.getGain()+1);
		    	  }
/********************* DOWN volume********************/
		    	if (keyCode == DOWN) {
			      player.setGain(player.getGain()-1);
			      if (player.getGain()<-20) // lower limit of the volume
			    	  player.setGain(-20);
			      }
/********************* RIGHT skip to the next track (loaded in draw once the player stops) ********************/
		    	if (keyCode == RIGHT) {
				  // Pausing without setting player_pause makes draw treat the track as finished
				  // and load the next one.
				  noLoop();		    	
				  player.pause();
				  loop();		    	
			      }
/********************* LEFT pause if playing, resume if paused ********************/
		    	if (keyCode == LEFT) {
				  noLoop();			    	
				  if (!player.isPlaying()) {
						   player_pause=0;
						   player.play();
					   }
					   else {
						   // Marks a user pause so draw does not advance the playlist.
						   player_pause=1;
						   player.pause();
					   }
				  loop();
			      }
            }								    
			  /* 
			   *  CONTROL 
			   */								    
			if (key == ' ')    /////// stop/pause (if start again continue)
			   { 			    	
			   // looping follows only this key. The other handlers end with loop() and resume
			   // drawing without changing it.
			   if (looping == true) {
			     noLoop();
			     looping = false;
			   } else {
			     looping = true;
			      loop();
			   }
			 }
			// '=' and '+' share a key, as do the other pairs, so the rate works with or without
			// Shift. These keys call frameRate directly; frame_rate keeps its setup value.
			if ((key == '=')||(key =='+'))    ////// increase frame rate, means accelerate generation of images
			 {
			    frameRate(60);
			 }
			if ((key == '-')||(key =='_'))    ////// default frame rate
			 {
			    frameRate(frame_rate);
			 }
			if ((key == '0')||(key ==')'))    ////// decrease frame rate, means compare more one generation after other
			 {
			    frameRate(5);
			 }
			 if ((key == '9')||(key =='('))    ////// compare more one generation after other, 
			 {
			    frameRate(1);
			 }
			 /////////////////////// multicolor new RayOfLight2
						 
			 if (key ==  'P')    ////////////// toggle purple ray of light
			    { 
				  noLoop();
			      // purple is set both when the ray is switched on and when it is switched off.
			      purple = true;   // multicolor option !!
				  // Places one ray at once. startingTime is not reset here, so if more than 10 s
				  // have passed since it was last set, the next frame adds another ray.
				  if (rayoflight != 2) {
				    // rayoflight holds a single mode, so the purple ray replaces the plain one and
				    // vice versa.
				    rayoflight = 2;
				    RayOfLight2();
				  }
				  else rayoflight = 0;
				  loop();
			    }
			 
			   /////////////////////////////// default color scheme rule RayOfLight
			   
			    if (key ==  'p')    ////////////// toggle ray of light
			    { 
			      noLoop();
				  if (rayoflight != 1) {
				    rayoflight = 1;
				    RayOfLight();
				  }
				  else rayoflight = 0;
			      loop();
			    }
			    
			  
/////////////////////////// multicolor new Glider2
				
			if (key == 'G')    ////////////////  toggle purple gliders
			 {
			   noLoop();
			   purple = true;   // multicolor option !!
			   // glider also holds a single mode. The counter reset gives each activation a full
			   // 100 gliders.
			   if (glider != 2) glider = 2;
			   else glider = 0;
		       glider_counter = 0;
			   loop();
			 }
			
			//////////////////////// default color scheme new Glider
			
			if (key == 'g')    ////////////////  toggle gliders
			 {
			   noLoop();
			   if (glider != 1) glider = 1;
			   else glider = 0;
		       glider_counter = 0;
               loop();
			 }
			
/////////////////// multicolor new Rpentomino2			
			
	    	 if (key == 'R')    /////////////// Rpentomino, appearing where mouse hovers
			 {
			   noLoop();
			   purple = true;   // multicolor option !!
			    try {
		    	   				 Rpentomino2(mouseX,mouseY);
		    	  			}
		    	 catch	(ArrayIndexOutOfBoundsException ex) 
		    	   			{
		    	                         // The pattern spans 3 x 3 cells, and each retry places
		    	                         // its start at sx - 3 or sy - 3: mouseX = 499 with sx =
		    	                         // 500 gives 499 - (3 - 1) = 497, covering 497 to 499.
		    	                         // Rpentomino2 throws before writing, so nothing of the
		    	                         // first try stays.
		    	                         if (((sx-mouseX)<3)&&((sy-mouseY)<3))
		 	  	                             Rpentomino2((mouseX-(3-(sx-mouseX))),(mouseY-(3-(sy-mouseY))));
		    	                        else if ((sy-mouseY)<3)    
		    	  	                          Rpentomino2(mouseX,(mouseY-(3-(sy-mouseY))));
		    	  		                else if ((sx-mouseX)<3)
		    		                          Rpentomino2((mouseX-(3-(sx-mouseX))),mouseY);  
		    	  	} // shift away from the edge
			   loop();
			 }
			 	    	 
			////////////////////// default color scheme new Rpentomino	   
			    
	    	 if (key == 'r')    /////////////// Rpentomino, appearing where mouse hovers
			 {
			   noLoop();
			   
			    try {
		    	   				 Rpentomino(mouseX,mouseY);
		    	  			}
		    	 catch	(ArrayIndexOutOfBoundsException ex) 
		    	   			{
		    	                         // Same shift as the purple R-pentomino: start at sx - 3
		    	                         // or sy - 3.
		    	                         if (((sx-mouseX)<3)&&((sy-mouseY)<3))
		 	  	                             Rpentomino((mouseX-(3-(sx-mouseX))),(mouseY-(3-(sy-mouseY))));
		    	                        else if ((sy-mouseY)<3)    
		    	  	                          Rpentomino(mouseX,(mouseY-(3-(sy-mouseY))));
		    	  		                else if ((sx-mouseX)<3)
		    		                          Rpentomino((mouseX-(3-(sx-mouseX))),mouseY);  
		    	  	} // shift away from the edge
			   loop();
			 }

	////////////////// multicolor LINES2
	// vertical line of cells at a random position
	    	 
	        if (key == 'L')  
			{ noLoop();
			  purple = true;   // multicolor option !!
			  Lines2();
			  loop();
		    }
	        
	    //////////////////////////  default color scheme new Lines	
	        
	        if (key == 'l')  
			{ noLoop();
			  Lines();
			  loop();
		    }
			 	        
	    if ((key == 'k')||(key == 'K'))  
	    { 
		 noLoop(); 
		             Kaleidoscope();
		 loop();
		}		                         
	    
	    if (key == 'M')  
	    {
	      noLoop();
	      purple = true;   // multicolor option !!
	      Middleship2(); 
	      loop();
	    }
	    
	  //////////////////////////  default color scheme new Middleship	
	        
	        if (key == 'm')  
	        {
	          noLoop();
	          Middleship(); 
	          loop();
	        }
		 	    
	  // purple glider gun in the centre
	    
	   if (key == 'B') {
		   noLoop();
		   purple = true;   // multicolor option !!
		   // With a 500 x 500 window this puts x and y at 231, so the cleared area runs from 222
		   // to 266 across and 222 to 250 down.
		   GGG2((sx/2)-19,(sy/2)-19);
		   loop();
	   }
	   
	   // glider gun in the centre
	   
	   if (key == 'b') {
		   noLoop();
		   GGG((sx/2)-19,(sy/2)-19);
		   loop();
	   }
	  	      
	   // purple glider gun at the mouse position
	    
	   if (key == 'V') {
		   noLoop();
		   purple = true;   // multicolor option !!
		   try {
	    	   GGG2(mouseX,mouseY);
	       	}
	 	   catch (ArrayIndexOutOfBoundsException ex) 
		  	{
	    		// The gun's clear spans x - 9 to x + 35 and y - 9 to y + 19, so the retry puts x
	    		// at sx - 36 and y at sy - 21. For example, mouseX = 480 gives 480 - (36 - 20) =
	    		// 464, and 464 + 35 = 499. An exception at the left or top edge matches no branch,
	    		// and whatever was written before it stays.
	    		if (((sx-mouseX)<36)&&((sy-mouseY)<21))
	    			GGG2((mouseX-(36-(sx-mouseX))),(mouseY-(21-(sy-mouseY))));
	    		else if ((sy-mouseY)<21)    
	    			GGG2(mouseX,((mouseY-(21-(sy-mouseY)))));
                else if ((sx-mouseX)<36)
	    			GGG2((mouseX-(36-(sx-mouseX))),mouseY);	
		  	}  
		   loop();
	   }

	   // glider gun at the mouse position
	   
	    if (key == 'v') {
	    noLoop();
	   
	    try {
	    	   GGG(mouseX,mouseY);
	       	}
	 	   catch (ArrayIndexOutOfBoundsException ex) 
		  	{
	    		// Same shift as the purple gun: x to sx - 36, y to sy - 21.
	    		if (((sx-mouseX)<36)&&((sy-mouseY)<21))
	    			GGG((mouseX-(36-(sx-mouseX))),(mouseY-(21-(sy-mouseY))));
	    		else if ((sy-mouseY)<21)    
	    			GGG(mouseX,((mouseY-(21-(sy-mouseY)))));
                else if ((sx-mouseX)<36)
	    			GGG((mouseX-(36-(sx-mouseX))),mouseY);	
		  	}
	    loop();
	    }

	    /////////////  multicolor Oscillator2

	    if (key ==  'O')  
	    {
	      noLoop();
	      purple = true;   // multicolor option !!
	      try {
	    	   Oscillator2(mouseX,mouseY);
	       	}
	 	   catch (ArrayIndexOutOfBoundsException ex) 
		  	{
	    		if (((sx - mouseX) < 3)&&((sy-mouseY)<1))
	    			Oscillator2((mouseX-(3-(sx-mouseX))),(mouseY-(1-(sy-mouseY)))) ;	
	    		else if ((sy-mouseY)<1)    
	    			Oscillator2(mouseX,(mouseY-(1-(sy-mouseY))));
                else if ((sx-mouseX)<3)
	    			Oscillator2((mouseX-(3-(sx-mouseX))),mouseY);	
		  	}   
	      loop();  
	    }
	    
	    /////////////  default color scheme Oscillator

	    if (key ==  'o') {   
	      noLoop(); 
	      try {
	    	   Oscillator(mouseX,mouseY);
	       	}
	 	   catch (ArrayIndexOutOfBoundsException ex) 
		  	{
	    		if (((sx - mouseX) < 3)&&((sy-mouseY)<1))
	    			Oscillator((mouseX-(3-(sx-mouseX))),(mouseY-(1-(sy-mouseY)))) ;	
	    		else if ((sy-mouseY)<1)    
	    			Oscillator(mouseX,(mouseY-(1-(sy-mouseY))));
                else if ((sx-mouseX)<3)
	    			Oscillator((mouseX-(3-(sx-mouseX))),mouseY);	
		  	}
	      loop();	
	    }
	    
	   //////////////////// switch multicolor off

	    if (key ==  'Z')  
	    {
	      noLoop();
		  purple=false;    // multicolor option
	      loop();
	    }
	   
	   //////////////////////////////// clear the world and switch all options off
	    
	    if (key ==  'z') {
	      noLoop();
	      rayoflight = 0;
	      glider = 0;
	      glider_counter = 0;
          purple=false;    // multicolor option
	      density = 0.0f;
		  world = new int[sx][sy][5];
		  // Density 0 makes this loop run zero times, and the fresh array has every cell and its
		  // history at 0. density stays 0 until a number key sets it.
		  for (int n = 0; n < sx*sy*density; n++)  // set up 0%
		  {
		  world[(int) random(sx)][(int) random(sy)][1] = 1;
		  }    
	    loop();
	    }  
	   
	   /* RANDOM WORLD 
	    */
	    
	   // add randomly placed cells with the chosen density (keys 1-5)
	   // or kill randomly chosen cells (keys 6-8)
	   if (key == '1' || key == '!') {   // Sparsely populated universe
	    noLoop();
	    density = 0.01f;
	    // 500 x 500 x 0.01 = 2500 picks, up to 125000 for key 5. As in setup they write the
	    // pending change, and repeated picks land on the same cell.
	    for (int n = 0; n < sx*sy*density; n++) {
	     world[(int) random(sx)][(int) random(sy)][1] = 1;
	     }
	    loop();
	   } 
	   
	   if (key == '2' || key == '@') {    // Populated universe
	    noLoop();
	     density = 0.03f;
	     for (int n = 0; n < sx*sy*density; n++) {
	     world[(int) random(sx)][(int) random(sy)][1] = 1;
	     }
	     loop();
	   }  
	   
	   if (key == '3' || key == '#') {     // Densely populated universe
	      noLoop();
	      density = 0.06f;     // default
	      for (int n = 0; n < sx*sy*density; n++) {
	      world[(int) random(sx)][(int) random(sy)][1] = 1;
	     }
	     loop();
	     } 
	   
	   if (key == '4' || key == '$') {     // Highly populated universe
	     noLoop();
	     density = 0.1f;
	     for (int n = 0; n < sx*sy*density; n++) {
	     world[(int) random(sx)][(int) random(sy)][1] = 1;
	     }
	     loop();
	     } 
	   
	   if (key == '5' || key == '%') {     // Magmatic universe
	     noLoop();
	     density = 0.5f;
	     for (int n = 0; n < sx*sy*density; n++) {
	     world[(int) random(sx)][(int) random(sy)][1] = 1;
	     }
	     loop();
	     }    
	   
	   // These keys write index 0 directly rather than the pending change, so a hit cell is simply
	   // not repainted next frame. A pending birth on the same cell still brings it back.
	   if (key == '6' || key == '^') {     // kill random cells
	       noLoop();
	       density = 0.05f;
	       for (int n = 0; n < sx*sy*density; n++) {
	       world[(int) random(sx)][(int) random(sy)][0] = 0;
	       }
	       loop();
	   } 
	   
	   if (key == '7' || key == '&') {     // kill random cells
	       noLoop();
	       density = 0.1f;
	       for (int n = 0; n < sx*sy*density; n++) {
	       world[(int) random(sx)][(int) random(sy)][0] = 0;
	       }
	     loop();
	   } 

	   if (key == '8' || key == '*') {     // kill random cells
	     noLoop();
	     density = 0.5f;
	     for (int n = 0; n < sx*sy*density; n++) {
	     world[(int) random(sx)][(int) random(sy)][0] = 0;
	     }
	     loop();
	    }
	   	   	   	 			   
			   /*
			    * for background image
			    */
			   if (key == '/') {    // little Galaxy
			   backgroundImage = loadImage("back0.png");
			   }
 			   if (key == '?')    {
 	           RandomBackground();
 	    	   }		   		   
		 }
		 /*
		  *                KEYBOARD END
		  */
		    					 			    
		   /*
		    * Ray of light initialization 1
		    */
		 
		 public void RayOfLight() {
			 
			 // For a 500-wide world this gives 240 or 241. The pattern reaches x + 10 and y + 8.
			 int x = sx/2 - 10 + (int) random(2);
			 int y = sy/2 - 10 + (int) random(2);
		
		 world[x][y][1] = 1;
		 world[x+1][y+1][1] = 1;
		 world[x+2][y+2][1] = 1;
		 world[x+3][y+3][1] = 1;
		 world[x+4][y+4][1] = 1;
		 world[x+5][y+5][1] = 1;
		 world[x+6][y+5][1] = 1;
		 world[x+7][y+5][1] = 1;
		 world[x+8][y+6][1] = 1;
		 world[x+9][y+7][1] = 1;
		 world[x+10][y+8][1] = 1;
	    }
		 
		 /*
		  * Purple Ray of light initialization
		  */
		 public void RayOfLight2() {
			 
			 int x = sx/2 - 10 + (int) random(2);
			 int y = sy/2 - 10 + (int) random(2);		
		
		 world[x][y][1] = 1;
		 world[x+1][y+1][1] = 1;
		 world[x+2][y+2][1] = 1;
		 world[x+3][y+3][1] = 1;
		 world[x+4][y+4][1] = 1;
		 world[x+5][y+5][1] = 1;
		 world[x+6][y+5][1] = 1;
		 world[x+7][y+5][1] = 1;
		 world[x+8][y+6][1] = 1;
		 world[x+9][y+7][1] = 1;
		 world[x+10][y+8][1] = 1;
		 world[x][y][4] = 1;       // purple color
		 world[x+1][y+1][4] = 1;
		 world[x+2][y+2][4] = 1;
		 world[x+3][y+3][4] = 1;
		 world[x+4][y+4][4] = 1;
		 world[x+5][y+5][4] = 1;
		 world[x+6][y+5][4] = 1;
		 world[x+7][y+5][4] = 1;
		 world[x+8][y+6][4] = 1;
		 world[x+9][y+7][4] = 1;
		 world[x+10][y+8][4] = 1;	  
		 }
	    
		 /*
		  * Glider initialization 1
		  */
		 public void Glider() {

		    int shape = (int) random(4);
			// Placement shifts by at most one cell around the centre. The shapes use offsets -1 to
			// +1 across and -2 to 0 down, and write only the pending change.
			int x = sx/2 - 1 + (int) random(2);
			int y = sy/2 - 1 + (int) random(2);		 			   
			glider_counter++;
		    // The counter is raised before the check, so the 100th call still places its glider
		    // and also switches gliders off: 100 gliders per activation.
		    if (glider_counter >99)   // controls glider's lifetime
		    {  
		      glider_counter = 0;
		      glider = 0;
		    }
		   	
			/*
			 * 4 shapes of gliders (randomly appears)
			 */
		    
		    if (shape == 0) {
		    world[x][y][1] = 1;
		    world[x+1][y-1][1] = 1;
		    world[x][y-2][1] = 1;
		    world[x-1][y-2][1] = 1;
		    world[x+1][y-2][1] = 1;		   
		    }
          
		    else if  (shape == 1) {
		    world[x][y][1] = 1;
		    world[x+1][y][1] = 1;
		    world[x-1][y-1][1] = 1;		 
		    world[x+1][y-1][1] = 1;
		    world[x+1][y-2][1] = 1;
		    } 
		   
		    else if  (shape == 2) {
		    world[x][y][1] = 1;
		    world[x-1][y][1] = 1;
		    world[x+1][y][1] = 1;		 
		    world[x-1][y-1][1] = 1;
		    world[x][y-2][1] = 1;
		    } 
		    
		    else if  (shape == 3) {
		    world[x-1][y][1] = 1;
		    world[x-1][y-1][1] = 1;
		    world[x-1][y-2][1] = 1;		 
		    world[x][y-2][1] = 1;
		    world[x+1][y-1][1] = 1;    
		    } 
		 }
		 
		 /*
		  * Purple glider initialization  
		  */
		 
		 public void Glider2() {

		    int shape = (int) random(4);
			int x = sx/2 - 1 + (int) random(2);
			int y = sy/2 - 1 + (int) random(2);		 			   
			glider_counter++;
		    // As in Glider, the 100th glider is placed and then gliders switch off.
		    if (glider_counter >99)
		    {  
		      glider_counter = 0;
		      glider = 0;
		    }

		    if (shape == 0) {
		    world[x][y][1] = 1;
		    world[x+1][y-1][1] = 1;
		    world[x][y-2][1] = 1;
		    world[x-1][y-2][1] = 1;
		    world[x+1][y-2][1] = 1;	
		    world[x][y][4] = 1;      // purple color
		    world[x+1][y-1][4] = 1;
		    world[x][y-2][4] = 1;
		    world[x-1][y-2][4] = 1;
		    world[x+1][y-2][4] = 1;			   
		    }
		   
		    else if  (shape == 1) {
		    world[x][y][1] = 1;
		    world[x+1][y][1] = 1;
		    world[x-1][y-1][1] = 1;		 
		    world[x+1][y-1][1] = 1;
		    world[x+1][y-2][1] = 1;
		    world[x][y][4] = 1;           // purple color
		    world[x+1][y][4] = 1;
		    world[x-1][y-1][4] = 1;		 
		    world[x+1][y-1][4] = 1;
		    world[x+1][y-2][4] = 1;
		    } 
		   
		    else if  (shape == 2) {
		    world[x][y][1] = 1;
		    world[x-1][y][1] = 1;
		    world[x+1][y][1] = 1;		 
		    world[x-1][y-1][1] = 1;
		    world[x][y-2][1] = 1;
		    world[x][y][4] = 1;         // purple color
		    world[x-1][y][4] = 1;
		    world[x+1][y][4] = 1;		 
		    world[x-1][y-1][4] = 1;
		    world[x][y-2][4] = 1;
		    } 
		    
		    else if  (shape == 3) {
		    world[x-1][y][1] = 1;
		    world[x-1][y-1][1] = 1;
		    world[x-1][y-2][1] = 1;		 
		    world[x][y-2][1] = 1;
		    world[x+1][y-1][1] = 1;
		    world[x-1][y][4] = 1;         // purple color
		    world[x-1][y-1][4] = 1;
		    world[x-1][y-2][4] = 1;		 
		    world[x][y-2][4] = 1;
		    world[x+1][y-1][4] = 1;		    
		    } 
		 }
		 
		 /*
		  * Middleweight spaceship initialization 1
		  */
		 public void Middleship() {
			 
			int shape = (int) random(4);
			// random(1, sx - 7) truncates to 1 up to sx - 8, and the shapes reach x + 5 and y + 5,
			// so they stay inside the world.
			int x = (int) random(1,(sx-7));
			int y = (int) random(1,(sy-7));
			
		if (shape == 0) {    // Classic
		world[x][y+2][1] = 1;
		world[x][y+3][1] = 1;
		world[x][y+4][1] = 1;
		world[x+1][y+1][1] = 1;
		world[x+1][y+4][1] = 1;
		world[x+2][y+4][1] = 1;
		world[x+3][y][1] = 1;
		world[x+3][y+4][1] = 1;
		world[x+4][y+4][1] = 1;
		world[x+5][y+1][1] = 1;
		world[x+5][y+3][1] = 1;
		}
		else if (shape == 1) {    //  Rotated by 180 degrees
        world[x+5][y][1] = 1;      
        world[x+5][y+1][1] = 1;
        world[x+5][y+2][1] = 1;
        world[x+4][y][1] = 1;
        world[x+4][y+3][1] = 1;
        world[x+3][y][1] = 1;
        world[x+2][y][1] = 1;
	    world[x+2][y+4][1] = 1;
        world[x+1][y][1] = 1;
        world[x][y+1][1] = 1;
        world[x][y+3][1] = 1;
		}
		else if (shape == 2) { // Rotated by 90 degrees clockwise
		world[x][y][1] = 1;
		world[x][y+1][1] = 1;
		world[x][y+2][1] = 1;
		world[x][y+3][1] = 1;
		world[x][y+4][1] = 1;
		world[x+1][y][1] = 1;
		world[x+1][y+5][1] = 1;
		world[x+2][y][1] = 1;
		world[x+3][y+1][1] = 1;
		world[x+3][y+5][1] = 1;
		world[x+4][y+3][1] = 1;
		}
		else if (shape == 3) {// Rotated by 90 degrees counterclockwise
       world[x+4][y+1][1] = 1;
       world[x+4][y+2][1] = 1;
       world[x+4][y+3][1] = 1;
       world[x+4][y+4][1] = 1;
       world[x+4][y+5][1] = 1;
       world[x+3][y][1] = 1;
       world[x+3][y+5][1] = 1;
       world[x+2][y+5][1] = 1;
       world[x+1][y][1] = 1;
       world[x+1][y+4][1] = 1;
       world[x][y+2][1] = 1;
		}
		 }
		 
		 /*
		  * Purple Middleweight spaceship initialization
		  */
		 public void Middleship2() {
			 
			int shape = (int) random(4);
			int x = (int) random(1,(sx-7));
			int y = (int) random(1,(sy-7));
			
		if (shape == 0) {  // Classic
		world[x][y+2][1] = 1;
		world[x][y+3][1] = 1;
		world[x][y+4][1] = 1;
		world[x+1][y+1][1] = 1;
		world[x+1][y+4][1] = 1;
		world[x+2][y+4][1] = 1;
		world[x+3][y][1] = 1;
		world[x+3][y+4][1] = 1;
		world[x+4][y+4][1] = 1;
		world[x+5][y+1][1] = 1;
		world[x+5][y+3][1] = 1;	
		world[x][y+2][4] = 1;
		world[x][y+3][4] = 1;
		world[x][y+4][4] = 1;
		world[x+1][y+1][4] = 1;
		world[x+1][y+4][4] = 1;
		world[x+2][y+4][4] = 1;
		world[x+3][y][4] = 1;
		world[x+3][y+4][4] = 1;
		world[x+4][y+4][4] = 1;
		world[x+5][y+1][4] = 1;
		world[x+5][y+3][4] = 1;	
		}
		else if (shape == 1) {// Rotated by 180 degrees
        world[x+5][y][1] = 1;      
        world[x+5][y+1][1] = 1;
        world[x+5][y+2][1] = 1;
        world[x+4][y][1] = 1;
        world[x+4][y+3][1] = 1;
        world[x+3][y][1] = 1;
        world[x+2][y][1] = 1;
	    world[x+2][y+4][1] = 1;
        world[x+1][y][1] = 1;
        world[x][y+1][1] = 1;
        world[x][y+3][1] = 1;
        world[x+5][y][4] = 1;
        world[x+5][y+1][4] = 1;
        world[x+5][y+2][4] = 1;
        world[x+4][y][4] = 1;
        world[x+4][y+3][4] = 1;
        world[x+3][y][4] = 1;
        world[x+2][y][4] = 1;
	    world[x+2][y+4][4] = 1;
        world[x+1][y][4] = 1;
        world[x][y+1][4] = 1;
        world[x][y+3][4] = 1;
		}
		else if (shape == 2) { // Rotated by 90 degrees clockwise
		world[x][y][1] = 1;
		world[x][y+1][1] = 1;
		world[x][y+2][1] = 1;
		world[x][y+3][1] = 1;
		world[x][y+4][1] = 1;
		world[x+1][y][1] = 1;
		world[x+1][y+5][1] = 1;
		world[x+2][y][1] = 1;
		world[x+3][y+1][1] = 1;
		world[x+3][y+5][1] = 1;
		world[x+4][y+3][1] = 1;
        world[x][y][4] = 1;
		world[x][y+1][4] = 1;
		world[x][y+2][4] = 1;
		world[x][y+3][4] = 1;
		world[x][y+4][4] = 1;
		world[x+1][y][4] = 1;
		world[x+1][y+5][4] = 1;
		world[x+2][y][4] = 1;
		world[x+3][y+1][4] = 1;
		world[x+3][y+5][4] = 1;
		world[x+4][y+3][4] = 1;
		}
		else if (shape == 3) {// Rotated by 90 degrees counterclockwise
       world[x+4][y+1][1] = 1;
       world[x+4][y+2][1] = 1;
       world[x+4][y+3][1] = 1;
       world[x+4][y+4][1] = 1;
       world[x+4][y+5][1] = 1;
       world[x+3][y][1] = 1;
       world[x+3][y+5][1] = 1;
       world[x+2][y+5][1] = 1;
       world[x+1][y][1] = 1;
       world[x+1][y+4][1] = 1;
       world[x][y+2][1] = 1;
       world[x+4][y+1][4] = 1;
       world[x+4][y+2][4] = 1;
       world[x+4][y+3][4] = 1;
       world[x+4][y+4][4] = 1;
       world[x+4][y+5][4] = 1;
       world[x+3][y][4] = 1;
       world[x+3][y+5][4] = 1;
       world[x+2][y+5][4] = 1;
       world[x+1][y][4] = 1;
       world[x+1][y+4][4] = 1;
       world[x][y+2][4] = 1;
		}
		 }
		 
		 /*
		  * Glider gun initialization 1
		  */
		 public void GGG(int x, int y)
		 {
		 // Clears 45 x 29 cells in indices 0 and 1 only, so cleared cells vanish at the next
		 // frame. GGG2 also clears index 4.
		 for (int col = x-9; col<x+36;col++)    // clear the area around the gun
		           for (int row = y-9; row<y+20;row++)
		            {
		             world[col][row][0] = 0;
		             world[col][row][1] = 0;
		            }
		 
		 world[x][y+4][1] = 1;
		 world[x][y+5][1] = 1;
		 world[x+1][y+4][1] = 1;
		 world[x+1][y+5][1] = 1;
		  
		 world[x+10][y+4][1] = 1;
		 world[x+10][y+5][1] = 1;
		 world[x+10][y+6][1] = 1;
		 world[x+11][y+3][1] = 1;
		 world[x+11][y+7][1] = 1;
		 world[x+12][y+2][1] = 1;
		 world[x+12][y+8][1] = 1;
		 world[x+13][y+2][1] = 1;
		 world[x+13][y+8][1] = 1;
		 world[x+14][y+5][1] = 1;
		 world[x+15][y+3][1] = 1;
		 world[x+15][y+7][1] = 1;
		 world[x+16][y+4][1] = 1;
		 world[x+16][y+5][1] = 1;
		 world[x+16][y+6][1] = 1;
		 world[x+17][y+5][1] = 1;
		  
		 world[x+20][y+2][1] = 1;
		 world[x+20][y+3][1] = 1;
		 world[x+20][y+4][1] = 1;
		 world[x+21][y+2][1] = 1;
		 world[x+21][y+3][1] = 1;
		 world[x+21][y+4][1] = 1;
		 world[x+22][y+1][1] = 1;
		 world[x+22][y+5][1] = 1;
		 world[x+24][y][1] = 1;
		 world[x+24][y+1][1] = 1;
		 world[x+24][y+5][1] = 1;
		 world[x+24][y+6][1] = 1;
		  
		 world[x+34][y+2][1] = 1;
		 world[x+34][y+3][1] = 1;
		 world[x+35][y+2][1] = 1;
		 world[x+35][y+3][1] = 1;	            
		 }
		 
		 /*
			  * Purple glider gun initialization 
			  */
			 public void GGG2(int x, int y)
			 {
			 // Unlike GGG, this also clears the purple flag in the area.
			 for (int col = x-9; col<x+36;col++)    // clear the area around the gun
			           for (int row = y-9; row<y+20;row++)
			            {
			             world[col][row][0] = 0;
			             world[col][row][1] = 0;
			             world[col][row][4] = 0;
			            }
			 
			 world[x][y+4][1] = 1;
			 world[x][y+5][1] = 1;
			 world[x+1][y+4][1] = 1;
			 world[x+1][y+5][1] = 1;
			  
			 world[x+10][y+4][1] = 1;
			 world[x+10][y+5][1] = 1;
			 world[x+10][y+6][1] = 1;
			 world[x+11][y+3][1] = 1;
			 world[x+11][y+7][1] = 1;
			 world[x+12][y+2][1] = 1;
			 world[x+12][y+8][1] = 1;
			 world[x+13][y+2][1] = 1;
			 world[x+13][y+8][1] = 1;
			 world[x+14][y+5][1] = 1;
			 world[x+15][y+3][1] = 1;
			 world[x+15][y+7][1] = 1;
			 world[x+16][y+4][1] = 1;
			 world[x+16][y+5][1] = 1;
			 world[x+16][y+6][1] = 1;
			 world[x+17][y+5][1] = 1;
			  
			 world[x+20][y+2][1] = 1;
			 world[x+20][y+3][1] = 1;
			 world[x+20][y+4][1] = 1;
			 world[x+21][y+2][1] = 1;
			 world[x+21][y+3][1] = 1;
			 world[x+21][y+4][1] = 1;
			 world[x+22][y+1][1] = 1;
			 world[x+22][y+5][1] = 1;
			 world[x+24][y][1] = 1;
			 world[x+24][y+1][1] = 1;
			 world[x+24][y+5][1] = 1;
			 world[x+24][y+6][1] = 1;
			  
			 world[x+34][y+2][1] = 1;
			 world[x+34][y+3][1] = 1;
			 world[x+35][y+2][1] = 1;
			 world[x+35][y+3][1] = 1;
			 
			 world[x][y+4][4] = 1;    // purple color
			 world[x][y+5][4] = 1;
			 world[x+1][y+4][4] = 1;
			 world[x+1][y+5][4] = 1;
			  
			 world[x+10][y+4][4] = 1;
			 world[x+10][y+5][4] = 1;
			 world[x+10][y+6][4] = 1;
			 world[x+11][y+3][4] = 1;
			 world[x+11][y+7][4] = 1;
			 world[x+12][y+2][4] = 1;
			 world[x+12][y+8][4] = 1;
			 world[x+13][y+2][4] = 1;
			 world[x+13][y+8][4] = 1;
			 world[x+14][y+5][4] = 1;
			 world[x+15][y+3][4] = 1;
			 world[x+15][y+7][4] = 1;
			 world[x+16][y+4][4] = 1;
			 world[x+16][y+5][4] = 1;
			 world[x+16][y+6][4] = 1;
			 world[x+17][y+5][4] = 1;
			  
			 world[x+20][y+2][4] = 1;
			 world[x+20][y+3][4] = 1;
			 world[x+20][y+4][4] = 1;
			 world[x+21][y+2][4] = 1;
			 world[x+21][y+3][4] = 1;
			 world[x+21][y+4][4] = 1;
			 world[x+22][y+1][4] = 1;
			 world[x+22][y+5][4] = 1;
			 world[x+24][y][4] = 1;
			 world[x+24][y+1][4] = 1;
			 world[x+24][y+5][4] = 1;
			 world[x+24][y+6][4] = 1;
			  
			 world[x+34][y+2][4] = 1;
			 world[x+34][y+3][4] = 1;
			 world[x+35][y+2][4] = 1;
			 world[x+35][y+3][4] = 1;
			 }

            /*
             * R-pentomino initialization 1 
             */		
			 public void Rpentomino(int x, int y) { 
	   		 
					 // Throws before the first write when the 3 x 3 pattern does not fit, so the
					 // shifted retry near the right or bottom edge leaves no stray cells.
					 if (x+2 >= sx || y+2 >= sy) throw new ArrayIndexOutOfBoundsException();
					 world[x+1][y][1] = 1;
					 world[x+2][y][1] = 1;
					 world[x][y+1][1] = 1;
					 world[x+1][y+1][1] = 1;
					 world[x+1][y+2][1] = 1;
					 }
			
			//Purple R-pentomino initialization 
			 public void Rpentomino2(int x, int y) {
		   		 
				 // As in Rpentomino, nothing is written when the pattern does not fit.
				 if (x+2 >= sx || y+2 >= sy) throw new ArrayIndexOutOfBoundsException();
				 world[x+1][y][1] = 1;
				 world[x+2][y][1] = 1;
				 world[x][y+1][1] = 1;
				 world[x+1][y+1][1] = 1;
				 world[x+1][y+2][1] = 1;
				 world[x+1][y][4] = 1;     // purple color
				 world[x+2][y][4] = 1;
				 world[x][y+1][4] = 1;
				 world[x+1][y+1][4] = 1;
				 world[x+1][y+2][4] = 1;
				 }
			 
			 /*
			  * Little Oscillator initialization
			  */
			 public void Oscillator(int x, int y) { 
				 
					 world[x][y][1] = 1;
					 world[x+1][y][1] = 1;
					 world[x+2][y][1] = 1;
					 }	
			 
			 public void Oscillator2(int x, int y) {
				 
				 world[x][y][1] = 1;
				 world[x+1][y][1] = 1;
				 world[x+2][y][1] = 1;
				 world[x][y][4] = 1;       // purple color
				 world[x+1][y][4] = 1;
				 world[x+2][y][4] = 1;
				 }
			 
			 /*
			  * Lines of cells initialization
			  */
			 public void Lines() {
				 
				 // length is 0 to 99, and y is at least length. The loop writes length cells
				 // ending at y: length 3 with y = 10 fills rows 8, 9 and 10. Length 0 writes
				 // nothing.
				 int length=(int) random(0,100);  
				 int x=(int) random(2,(sx-2));
				 int y=(int) random(length,sy);
					  while(length-- != 0)
					  {world[x][y-length][1] = 1;     }
				 }
			 
			 /*
			  * Lines of cells initialization purple
			  */
			 public void Lines2() {
				 
					int length=(int) random(0,100);
					int x=(int) random(2,(sx-2));
					int y=(int) random(length,sy);
					 while(length-- != 0)
					 {world[x][y-length][1] = 1;     // next state and
					 world[x][y-length][4] = 1;  	// purple color
				 }
			 }
			 
			 /*
			  * Kaleidoscope - vertical line through the centre
			  */
			 public void Kaleidoscope() {
				 
				// For length L the line runs down L rows from sy/2 - L/2. L = 100 gives rows 200
				// to 299 at column 249. The bound 499 keeps L at most 498, which fits 500 rows
				// (rows 1 to 498).
				int length=(int) random(50,499);  
				int x=(sx/2) - 1;
				int y=(sy/2) - (length/2);
					  while(length-- != 0)
					  {world[x][y+length][1] = 1;     }
				 }
			
			/*
			 * Random Background
			 */
			public void RandomBackground() {
			 	    // random(0, 4) truncates to 0 to 3, one case per image.
			 	    switch ((int)random(0,4)) {
				     case 0:  backgroundImage = loadImage("back1.png");
				    	      break;
			    	 case 1:  backgroundImage = loadImage("back2.png");
			    	          break;
			    	  case 2:  backgroundImage = loadImage("back3.png");
			    	           break;
			    	  case 3:  backgroundImage = loadImage("back4.png");
	    	            		break;
	    	           default:   break;
			 	    	}
	    	        }
			
			public void stop ()
			{
				// The player is closed before its Minim is stopped; then PApplet's own stop runs.
				player.close();
				minim.stop();				
				super.stop();
			}
	public static void main(String args[]) {  
	   PApplet.main(new String[] { "--bgcolor=#DFDFDF", "Galaxies" });  
	}  
}
