/*
 * Draws a track read from a text file as a thick red line, with small black square markers for
 * headings, and shows a tooltip for a tapped point. Construction sets up one series around the
 * shared point list, starts a background thread that parses the file one line at a time, and
 * styles the chart. The reader thread appends each decoded point and widens the shared bounds. It
 * then posts message 1, so the handler re-applies the axis ranges and invalidates on the handler's
 * thread. A touch release goes to the chart's hit test, which focuses a point and lists its series
 * and coordinates.
 */
package com.evmerex.smartcontrol.framework.view.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xclcharts.chart.PointD;
import org.xclcharts.chart.SplineChart;
import org.xclcharts.chart.SplineData;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotGrid;

/**
 * 
 * @ClassName: SplineChart01View 
 * @Description: 曲线
 */
@SuppressLint("NewApi")
@SuppressWarnings("all")
public class SplineChart01View extends DemoView {
	
	private String TAG = "SplineChart01View";
	
	private SplineChart chart = new SplineChart();
    private LinkedList<String> labels = new LinkedList<String>();
    /**
     * Copy-on-write, so the reader thread can add marker series while render and click handling
     * iterate the list.
     */
    private List<SplineData> chartData = new CopyOnWriteArrayList<SplineData>();
    
    /**
     * Text paint for the tooltip lines, reused across taps.
     */
    Paint pToolTip = new Paint(Paint.ANTI_ALIAS_FLAG); 
    private static final String FILENAME = "machine2.txt"; 
    
    /**
     * Built with the default constructor, so it is bound to the looper of the thread that creates
     * the view; message 1 from the reader thread runs initView_in there.
     */
    Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int msgId = msg.what;
			switch (msgId) {
    		case 1:
    			initView_in();
	            break;
			default:
				break;
			}
		}
    };
    
    /**
     * Bounds of all decoded points: [0] max X, [1] min X, [2] max Y, [3] min Y. They are reset to
     * zero on each read, so the range always contains the origin.
     */
    int[] maxminxy = new int[4];
	/**
	 * Track points shared with series 0; the reader thread fills the list and the chart reads it
	 * at render time.
	 */
	List<PointD> linePoint2 = new CopyOnWriteArrayList<PointD>();
	
    public SplineChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SplineChart01View(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public SplineChart01View(Context context){
		super(context);
		initView();
	}
	
	private void initView(){

		SplineData dataSeries2 = new SplineData("x",linePoint2,Color.RED);
		dataSeries2.setLabelVisible(false);//不显示折点的数据
		dataSeries2.setDotStyle(XEnum.DotStyle.HIDE);//设置数据点的形状
		dataSeries2.getDotLabelPaint().setColor(Color.RED);//曲线数据点的字色
		dataSeries2.getLinePaint().setStrokeWidth(20);;
		chartData.add(dataSeries2);

		// The file is read on its own thread because it sleeps per point. It fills the series
		// above, which is added first so that the track stays series 0.
		new Thread() {
		public void run() {
			ReadPoint();
			}
		}.start();
		
		// Axis ranges come from maxminxy padded by 20; initView_in corrects them as points arrive.
		chartRender(maxminxy);
		
		//激活点击监听
		this.bindTouch(this,chart);
	}
	
	/**
	 * Re-applies the padded bounds after each point; e.g. X from -3 to 40 gives a category axis of
	 * -23 to 60.
	 */
	private void initView_in(){
		//跟新坐标
		int value[]=maxminxy;
		chart.getDataAxis().setAxisMax(value[2]+20);
		chart.getDataAxis().setAxisMin(value[3]-20);
		chart.getDataAxis().setAxisSteps(1);
		chart.setCategoryAxisMax(value[0]+20);
		chart.setCategoryAxisMin(value[1]-20);
		this.invalidate();
	}
	
	@Override  
	 protected void onSizeChanged(int w, int h, int oldw, int oldh) {  
	     super.onSizeChanged(w, h, oldw, oldh); 
	     //设置显示图表的范围，用户自己根据需要定义
	     chart.setChartRange(w,h); 
	 } 
	 	    
	 	/**
	 	 * Sets padding, categories, data source, padded axis bounds, grid, axis colours, click
	 	 * focus and a vertical-only crosshair. Any exception is logged, and the chart keeps
	 	 * whatever was set before it.
	 	 */
	 	private void chartRender(int[] value)
	 	{
	 		try {
	 		//设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
	 		int[] ltrb = getBarLnDefaultSpadding();		 
	    	chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
	    	
	    	//显示边框
	    	chart.showRoundBorder();
	    	//设置标签
	    	chart.setCategories(labels);
	    	//设置数据源
	    	chart.setDataSource(chartData);
	    	
	    	chart.getDataAxis().setAxisMax((value[2]+20));
	    	chart.getDataAxis().setAxisMin((value[3]-20));
	    	chart.getDataAxis().setAxisSteps(1);
	    	
	    	chart.setCategoryAxisMax(value[0]+20);
	    	chart.setCategoryAxisMin(value[1]-20);

	    	PlotGrid plot = chart.getPlotGrid();
	    	plot.showHorizontalLines();
	        plot.getHorizontalLinePaint().setStrokeWidth(1);
	        plot.getHorizontalLinePaint().setColor(Color.BLACK);
	        plot.setHorizontalLineStyle(XEnum.LineStyle.DOT);
		 	       
		 	//数据轴
	    	chart.getDataAxis().getAxisPaint().setColor(Color.rgb(127, 204, 204));
	    	//分类轴
	    	chart.getCategoryAxis().getAxisPaint().setColor(Color.rgb(127, 204, 204));	
	    	//数据轴刻度
	    	chart.getDataAxis().getTickMarksPaint().setColor(Color.rgb(127, 204, 204));
			
			//分类轴刻度
			chart.getCategoryAxis().getTickMarksPaint().setColor(Color.rgb(127, 204, 204));
			
			//横轴改为居中对齐
	    	chart.getDataAxis().setHorizontalTickAlign(Paint.Align.CENTER);
	    	//标签文字居中对齐
			chart.getDataAxis().getTickLabelPaint().setTextAlign(Paint.Align.CENTER);
	    		    	
	 		// Wraps each dot label in parentheses, e.g. 12.0 becomes (12.0).
	 		chart.setDotLabelFormatter(new IFormatterTextCallBack(){
	 			@Override
	  			public String textFormatter(String value) {
	  				String label = "(" + value +")";
	  		        return (label);
	 	       }
			}); 
	 		//激活点击监听
			chart.ActiveListenItemClick();
			//为了让触发更灵敏，可以扩大5px的点击监听范围
			chart.extPointClickRange(5); 
			chart.showClikedFocus();
	    		    
			chart.showDyLine();
	    		    		    	
	        //仅仅显示垂线
	        chart.getDyLine().setDyLineStyle(XEnum.DyLineStyle.Vertical);

	        chart.setAxesClosed(true);
	        chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);       
	        
	        chart.disableHighPrecision();
	        
	        chart.setPlotPanMode(XEnum.PanMode.FREE);//方便缩放和移动
	        
	 	} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}
	    
		/**
		 * Rotates the vector (value1, value2) about the origin by aJiao radians using polar form,
		 * and truncates each coordinate toward zero. Example: Rotate(5, 0, π/2) has angle 0 and
		 * radius 5, giving about (0, 5). Float rounding plus truncation can land one below a
		 * whole-number result.
		 */
		int[] Rotate(int value1,int value2,double aJiao){
			   int[] value = new int[2];
				float vAjiao = (float) Math.atan2(value2,value1); 
				vAjiao += aJiao; 
				float vRadius = (float) Math.sqrt(value1 * value1 + value2 * value2); 
				value[0] = (int) (Math.cos(vAjiao) * vRadius); 
				value[1] = (int) (Math.sin(vAjiao) * vRadius);
			return value;
		   }
	    /**
		  * 读取文件中点的坐标信息
		  */
	    private void ReadPoint(){	
			int mArraycarA;
			int mArraycarC;
		
		    int count=0;
		    maxminxy[0]=0;
		    maxminxy[1]=0;
		    maxminxy[2]=0;
		    maxminxy[3]=0;
	      // A copy failure is only printed; reading still goes ahead with whatever file is there.
	      AssetCopyer copyer = new AssetCopyer(getContext());
	      try {
	          copyer.copy();
	      } catch (IOException e) {
	          e.printStackTrace();
	      }
		   File file = new File(getContext().getExternalFilesDir(null), FILENAME);//取得文件夹路径
		   //是否手机插入了sd卡
	      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		       {
	    	    try
	    		{ 
	    	    	   InputStream instream = new FileInputStream(file);//java文件操作
	    	    	   if (instream != null) 
	    	    	   {  	
	    	    		  InputStreamReader inputreader = new InputStreamReader(instream);
	    	    	      BufferedReader buffreader = new BufferedReader(inputreader);
	    	    	      String line = "";
	    	    	      while (( line = buffreader.readLine()) != null) {
	    	    	    	  byte[]xx = line.getBytes();
	    	    	    	  // Each line needs at least 18 bytes, because characters 4 to 15 are
	    	    	    	  // decoded; shorter lines are skipped without the 100 ms pause.
	    	    	    	  if(xx.length>17){
	    	    	    	  //每个字符按十六进制数位解析
	    	    	    	  if(xx[4]-48>15){mArraycarA=xx[4]-48-7;}else{mArraycarA=xx[4]-48;}//超声波标志
	    	    	    	  if(xx[5]-48>15){mArraycarC=xx[5]-48-7;}else{mArraycarC=xx[5]-48;}
	    	    	    	  // Digits map '0'-'9' to 0-9 and uppercase 'A'-'F' to 10-15: 'A' is
	    	    	    	  // 65, 65-48 = 17, and minus 7 gives 10. Characters 4-5 form a flag
	    	    	    	  // byte whose bit 0 says whether characters 6-7 hold a heading.
	    	    	    	  int mArraycar=mArraycarA*16+mArraycarC;
	    	    	    	  int aA = (mArraycar&0x01);
	    	    	    	  int mCar2=360;//角度
	    	    	    	  if(aA==1){int mCar1;
	    	    	    	      if(xx[6]-48>15){mCar1=xx[6]-48-7;}else{mCar1=xx[6]-48;}
	    	    	    	      if(xx[7]-48>15){mArraycarA=xx[7]-48-7;}else{mArraycarA=xx[7]-48;}
	    	    	    	       mCar2=mCar1*16+mArraycarA;

	    	    	    	       // A heading byte of 0-120 is scaled by 1.5. A byte of 136-255
	    	    	    	       // is read as a signed byte and then scaled, e.g. 0xF0 gives
	    	    	    	       // -(256-240)*1.5 = -24. Values 121-135 pass through unscaled.
	    	    	    	       if(mCar2<=120){
	    	    	    	          mCar2=(int) (mCar2*1.5);
	    	    	    	       }
	    	    	    	       else if(mCar2>=136){
	    	    	    	    	   mCar2=(int) (-(256-mCar2)*1.5);	    	    	    	       	
	    	    	    	    	   }
	    	    	    	       Log.d(TAG, "tracer angle="+mCar2+",flag="+mArraycar);
	    	    	    	  }

	    	    	    	       int mCar1;
	    	    	    	       int pointX;
	    	    	    	       int pointY;
	    	    	    	       if(xx[8]-48>15){mCar1=xx[8]-48-7;}else{mCar1=xx[8]-48;}
	    	    	    	       if(xx[9]-48>15){mArraycarA=xx[9]-48-7;}else{mArraycarA=xx[9]-48;}
	    	    	    	       // X and Y are four hex digits each, from characters 8-11 and
	    	    	    	       // 12-15, built most significant digit first.
	    	    	    	       pointX=mCar1*16*16*16+mArraycarA*16*16;
	    	    	    	       if(xx[10]-48>15){mCar1=xx[10]-48-7;}else{mCar1=xx[10]-48;}
	    	    	    	       pointX+=mCar1*16;
	    	    	    	       if(xx[11]-48>15){mArraycarA=xx[11]-48-7;}else{mArraycarA=xx[11]-48;}
	    	    	    	       pointX+=mArraycarA;
	    	    	    	       if(xx[12]-48>15){mCar1=xx[12]-48-7;}else{mCar1=xx[12]-48;}
	    	    	    	       if(xx[13]-48>15){mArraycarA=xx[13]-48-7;}else{mArraycarA=xx[13]-48;}
	    	    	    	       pointY=mCar1*16*16*16+mArraycarA*16*16;
	    	    	    	       if(xx[14]-48>15){mCar1=xx[14]-48-7;}else{mCar1=xx[14]-48;}
	    	    	    	       pointY+=mCar1*16;
	    	    	    	       if(xx[15]-48>15){mArraycarA=xx[15]-48-7;}else{mArraycarA=xx[15]-48;}
	    	    	    	       pointY+=mArraycarA;
	    	    	    	       /*判断*/
	    	    	    	       if(xx[8]-48>=8){	    	    	    	    	   
	    	    	    	    		  pointX=-(0x10000-pointX);
	    	    	    	    	  }
	    	    	    	       if(xx[12]-48>=8){
	    	    	    	    	   pointY=-(0X10000-pointY);
	    	    	    	    	  }
	    	    	    	       
	    	    	    	       // The bounds are widened before any marker is added, so the
	    	    	    	       // axes cover the track point, not the marker offset.
	    	    	    	       if(pointX>maxminxy[0]){
	    	    	    	    	   maxminxy[0]=pointX;
	    	    	    	    	   }
	    	    	    	       if(pointX<maxminxy[1]){
		    	    	    	       maxminxy[1]=pointX;
		    	    	    	   }
	    	    	    	       if(pointY>maxminxy[2]){
		    	    	    	       maxminxy[2]=pointY;
		    	    	    	   }
	    	    	    	       if(pointY<maxminxy[3]){
		    	    	    	       maxminxy[3]=pointY;
		    	    	    	   }
	    	    	    	       
	    	    	    	  if(aA==1){
	    	    	    	       // The marker sits 5 units from the point along the heading,
	    	    	    	       // which is converted to radians as degrees; e.g. heading 90
	    	    	    	       // places it at about (x, y+5).
	    	    	    	       int[] value = Rotate(5,0,(double)mCar2*Math.PI*2/360);
	    	    	    	       value[0]+=pointX;
	    	    	    	       value[1]+=pointY;
	    	    	    	       
	    	    	    	       Log.d(TAG, "tracer value1="+value[0]+",value2="+value[1]);

	    	    	    	       // Each heading gets its own single-point black series, appended
	    	    	    	       // after series 0, so the series count grows by one for each
	    	    	    	       // flagged line.
	    	    	    	       List<PointD> linePoint1 = new ArrayList<PointD>(); 
	    	    					linePoint1.add(new PointD(value[0], value[1]));
	    	    					SplineData dataSeries1 = new SplineData("x",linePoint1,Color.BLACK);
	    	    					dataSeries1.getLinePaint().setStrokeWidth(2);;
	    	    					dataSeries1.setLabelVisible(false);//不显示折点的数据
	    	    					dataSeries1.setDotStyle(XEnum.DotStyle.RECT);//设置数据点的形状
	    	    					dataSeries1.getDotLabelPaint().setColor(Color.BLACK);//曲线数据点的字色
	    	    					chartData.add(dataSeries1);
	    	    	     }
	    	    	    	  
	    	    	    	 Log.d(TAG, "tracer count="+(count++)+",count1="+pointX+",count2="+pointY);
	    	    	    	  // Appending to the shared list is enough for the track to grow; the
	    	    	    	  // message only refreshes the axes and triggers a redraw.
	    	    	    	  linePoint2.add(new PointD(pointX, pointY));

	    	    	    	  mHandler.sendEmptyMessage(1);
	    	    	  		  // The sleep paces drawing at about ten points a second. An interrupt
	    	    	  		  // lands in the catch below and ends reading.
	    	    	  		  Thread.sleep(100);					
	    	    	    	}
	    	    	    }
	    	   
	    	    	      instream.close();
		    	    	  buffreader.close();
		    	    	  inputreader.close();
	    	    	   }
	    	       }

	    	       catch(Exception ex){
	    	    	   ex.printStackTrace();
	    	       }
            }
	    }
	    
		/**
		 * Chart drawing errors are logged instead of propagating out of the draw pass.
		 */
		@Override
		public void render(Canvas canvas) {
			try{
				chart.render(canvas);
			} catch (Exception e){
				Log.e(TAG, e.toString());
			}
		} 
		
		/**
		 * Returns true for every event, so the view keeps receiving the gesture; a tap is handled
		 * only on release.
		 */
		@Override
	    public boolean onTouchEvent(MotionEvent event) 
		{
			super.onTouchEvent(event);
			if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				triggerClick(event.getX(),event.getY());
	  		}
				return true;
		}
			
		/**
		 * The crosshair follows every release. Without item-click listening, only a crosshair
		 * redraw can happen. Otherwise the hit record picks a series by data ID and a point by
		 * child index, which is found by walking the list.
		 */
		private void triggerClick(float x,float y)
		{
			if(chart.getDyLineVisible()) {
				chart.getDyLine().setCurrentXY(x, y);
			}
			
		    if(!chart.getListenItemClickStatus()) {
		    	//如果消息没有被处理，再调用其它单击事件
		    	if(chart.getDyLineVisible() && chart.getDyLine().isInvalidate()) {
		    		invalidate();
		    	}
		    	return;
		    }
			
			PointPosition record = chart.getPositionRecord(x,y);
			if(null == record) return;
			
			// Ignores a record whose series index is outside the current list.
			if(record.getDataID() >= chartData.size()) return;
			 
			SplineData lData = chartData.get(record.getDataID());
			
			List<PointD> linePoint = lData.getLineDataSet();
			
          int pos = record.getDataChildID();
			int i = 0;
			Iterator<PointD> iterator = linePoint.iterator();
			while ( iterator.hasNext()){
				PointD entry = iterator.next();
				if (pos == i) {
					Double xValue = entry.x;
					Double yValue = entry.y;
					
					float r = record.getRadius();
					// The focus ring uses twice the hit radius. Its colour depends on the series
					// index: 0 and 1 are red, 2 and above are blue.
					chart.showFocusPointF(record.getPosition(), 2*r);		
					chart.getFocusPaint().setStyle(Paint.Style.STROKE);
					chart.getFocusPaint().setStrokeWidth(3);
					//由于这里标签个数过多，仅用不同颜色区分所有的标签
					if(record.getDataID() >= 2)
					{
						chart.getFocusPaint().setColor(Color.BLUE);
					}else{
						chart.getFocusPaint().setColor(Color.RED);
					}
					
					pToolTip.setColor(Color.RED);
					
					chart.getToolTip().setCurrentXY(x,y);
					chart.getToolTip().addToolTip(" Key:" + lData.getLineKey() , pToolTip);
					chart.getToolTip().addToolTip(" Label:" + lData.getLabel() , pToolTip);
					chart.getToolTip().addToolTip(" Current Value:"+ 
												Double.toString(xValue)
												+","
												+Double.toString(yValue)
												, pToolTip);

					// Background alpha is 100 of 255, so the chart stays partly visible under the
					// tooltip.
					chart.getToolTip().getBackgroundPaint().setAlpha(100);
					invalidate();
					break;
				}
				i++;
			}	
		}
	}
